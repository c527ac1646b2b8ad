// Stand-in for the obfuscated library class j7.a_2 and its static step b.
package j7;

public class a_2 {
    public static void b(a_2 owner, f7.x_2 first, f7.s_2 second) {
    }
}
