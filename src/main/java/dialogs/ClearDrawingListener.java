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
        // Read but unused.
        int n = SlideShowActivity.currentSlide;
        SlideShowActivity slideShowActivity = this.activity;
        AlertDialog alertDialog = new AlertDialog.Builder(view.getContext()).create();
        alertDialog.setMessage("Clear drawing?");
        // -1 is BUTTON_POSITIVE and -2 is BUTTON_NEGATIVE; yes hands off to the activity handler,
        // no only dismisses.
        alertDialog.setButton(-1, view.getContext()
                .getString(R.string.yes), new DialogClickHandler(slideShowActivity, 1));
        alertDialog.setButton(-2, view.getContext()
                .getString(R.string.no), new DialogClickListener(1));
        alertDialog.show();
        // Returning true consumes the long click so no ordinary click follows.
        return true;
    }


}
