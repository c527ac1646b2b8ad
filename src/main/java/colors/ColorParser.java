package colors;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import utils.AppUtils;

/**
 * Colours given as RGBA hex, and text views that show a value or hide.
 */
public final class ColorParser {
    private ColorParser() {
    }

    /** "#RRGGBBAA" or "#RRGGBB" (the "#" optional) to a colour int. */
    public static int parseColor(String rgba) {
        String hex = rgba.startsWith("#") ? rgba.substring(1) : rgba;
        // An 8-digit RRGGBBAA moves its alpha to the front for Color.parseColor, e.g. 11223344
        // becomes 44112233.
        if (hex.length() == 8) {
            hex = hex.substring(6) + hex.substring(0, 6);
        }
        // Other lengths go to Color.parseColor as they are, which throws IllegalArgumentException
        // on an unknown colour.
        return Color.parseColor("#" + hex);
    }

    /** Shows text when value is not empty, otherwise sets the hidden visibility. */
    public static void setTextOrHide(TextView view, String value, CharSequence text, int hiddenVisibility) {
        if (AppUtils.isNotEmpty(value)) {
            view.setText(text);
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(hiddenVisibility);
        }
    }
}
