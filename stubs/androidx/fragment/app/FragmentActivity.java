// Stand-in for androidx.fragment.app.FragmentActivity (not served here); Glide's classes name it.
package androidx.fragment.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
}
