/*
 * Mutable holder that groups a row's text view, two layouts, image view and web view in public
 * fields. It has no behaviour of its own.
 */
package dialogs;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class InfoViewHolder {
    public TextView textView;
    public LinearLayout linearLayout;
    public RelativeLayout relativeLayout;
    public ImageView imageView;
    public WebView webView;


}
