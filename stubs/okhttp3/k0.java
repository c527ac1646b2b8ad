// Stand-in for the obfuscated okhttp leftover okhttp3.k0, made from a j0_2 before the lead API client is built.
package okhttp3;

public final class k0 {
    public k0(j0_2 source) {
    }
}
