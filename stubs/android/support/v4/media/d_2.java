// Stand-in for android.support.v4.media.d_2 (a compiler-made string concatenation helper).
package android.support.v4.media;

public final class d_2 {
    public static String e(String text, int value) {
        return text + value;
    }
}
