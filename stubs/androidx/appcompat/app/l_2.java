// Stands in for androidx.appcompat.app.AppCompatDialog (obfuscated name l_2): a plain platform dialog.
package androidx.appcompat.app;

import android.app.Dialog;
import android.content.Context;

public class l_2 extends Dialog {
    public l_2(Context context) {
        super(context);
    }
}
