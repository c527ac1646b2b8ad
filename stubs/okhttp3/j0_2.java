// Stand-in for the obfuscated okhttp leftover okhttp3.j0_2, made before the lead API client is built.
package okhttp3;

public final class j0_2 {
}
