/*
 * Dialog button listener whose branches all end by dismissing the dialog. Actions 1, 3, 4, 6 and
 * the default branch first read a static field of another screen (slideshow, user list or
 * settings). ClearDrawingListener uses action 1 for its No button.
 */
package dialogs;

import android.content.DialogInterface;

import com.velnevio.mydefaultpname.SlideShowActivity;
import com.velnevio.mydefaultpname.architecture.ui.feature.userlist.UserListActivity;
import com.velnevio.mydefaultpname.janus.settings.JanusSettingsFragment;
import com.velnevio.mydefaultpname.settings.SettingsActivity;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    /**
     * Action code chosen by the caller. Any value outside 0 to 6 goes to the default branch, which
     * reads the same field as action 6.
     */
    public final int action;

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        switch (this.action) {
            case 0:
                dialogInterface.dismiss();
                break;
            case 1: {
                int n2 = SlideShowActivity.currentSlide;
                dialogInterface.dismiss();
                break;
            }
            case 2:
                dialogInterface.dismiss();
                break;
            case 3: {
                int n3 = com.velnevio.mydefaultpname.architecture.ui.feature.userlist.UserListActivity.listMode;
                dialogInterface.dismiss();
                break;
            }
            case 4: {
                int n4 = JanusSettingsFragment.settingsMode;
                dialogInterface.dismiss();
                break;
            }
            case 5:
                dialogInterface.dismiss();
                break;
            case 6: {
                int n5 = SettingsActivity.defaultOption;
                dialogInterface.dismiss();
                break;
            }
            default: {
                int n6 = SettingsActivity.defaultOption;
                dialogInterface.dismiss();
                break;
            }
        }
    }

    public DialogClickListener(int action) {
        this.action = action;
    }

}
