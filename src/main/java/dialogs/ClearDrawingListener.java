/*
 * Long-press handler for the slideshow that shows a confirmation dialog before clearing the
 * drawing. The Yes button is bound to the activity through DialogClickHandler action 1, and No is
 * bound to DialogClickListener action 1.
 */
package dialogs;

import android.app.AlertDialog;
import android.view.View;

import com.velnevio.acvsevents.R;
import com.velnevio.mydefaultpname.DialogClickHandler;
import com.velnevio.mydefaultpname.SlideShowActivity;

public final class ClearDrawingListener implements View.OnLongClickListener {

    public final SlideShowActivity activity;

    public ClearDrawingListener(SlideShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View view) {
        // The dialog is built from the pressed view's context rather than the stored activity.
        AlertDialog alertDialog = new AlertDialog.Builder(view.getContext()).create();
        alertDialog.setMessage("Clear drawing?");
        // Yes hands off to the activity handler, no only dismisses.
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, view.getContext()
                .getString(R.string.yes), new DialogClickHandler(this.activity, 1));
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, view.getContext()
                .getString(R.string.no), new DialogClickListener(1));
        alertDialog.show();
        // Returning true consumes the long press, so the view does not go on to treat the gesture
        // as an ordinary click.
        return true;
    }


}
