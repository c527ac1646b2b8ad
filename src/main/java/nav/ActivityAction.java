package nav;

import androidx.fragment.app.FragmentActivity;

/**
 * What a navigation item does on the screen that hosts it.
 */
public interface ActivityAction {
    /**
     * Given the activity the item is currently shown on, on each call.
     */
    void perform(FragmentActivity activity);
}
