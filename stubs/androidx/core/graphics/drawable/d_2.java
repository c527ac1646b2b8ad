// Stands in for androidx.core.graphics.drawable.DrawableCompat (obfuscated name d_2).
package androidx.core.graphics.drawable;

import android.graphics.drawable.Drawable;

public final class d_2 {
    private d_2() {
    }

    /** setTint */
    public static void l(Drawable drawable, int color) {
        drawable.setTint(color);
    }
}
