package nav;

import androidx.fragment.app.FragmentActivity;

/**
 * Hosts navigation items (the drawer): their screen, and closing after an item has run.
 */
public interface ActivityHost {
    FragmentActivity getActivity();

    /**
     * Closes the host, such as the drawer, once an item has run.
     */
    void close();
}
