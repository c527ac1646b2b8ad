/*
 * The constructor builds a DecimalFormat pattern with at most one integer-optional digit group,
 * one decimal and a quoted fps suffix, so 59.94 would render as "59.9 fps".
 */
package fps;

import java.text.DecimalFormat;

public final class FpsFormatter {
    public FpsFormatter() {
        new DecimalFormat("#.0' fps'");
    }
}
