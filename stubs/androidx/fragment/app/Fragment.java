// Stands in for androidx.fragment.app.Fragment: a headless fragment that may be retained.
package androidx.fragment.app;

public class Fragment {
    boolean retainInstance;

    public void setRetainInstance(boolean retain) {
        retainInstance = retain;
    }
}
