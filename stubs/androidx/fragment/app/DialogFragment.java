// Stand-in for androidx.fragment.app.DialogFragment, as a platform dialog fragment.
package androidx.fragment.app;

public class DialogFragment extends android.app.DialogFragment {

    public void show(FragmentManager manager, String tag) {
        show(manager.platform, tag);
    }
}
