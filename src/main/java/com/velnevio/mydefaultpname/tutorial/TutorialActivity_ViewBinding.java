/*
 * Finds the four views the activity needs inside the given source view and assigns them to its
 * fields, then clears them again on unbind. Each lookup uses Utils.findRequiredViewAsType with a
 * field description, so a missing or wrongly typed view fails while the binding is constructed.
 */
package com.velnevio.mydefaultpname.tutorial;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnevio.acvsevents.R;
import com.velnevio.mydefaultpname.views.rounded.CustomRoundedImageView;

public class TutorialActivity_ViewBinding implements Unbinder {
    private TutorialActivity activity;

    public TutorialActivity_ViewBinding(TutorialActivity activity, View source) {
        this.activity = activity;
        activity.indexDisplay = Utils.findRequiredViewAsType(source, R.id.current_index_tv, "field 'indexDisplay'", TextView.class);
        activity.ad = Utils.findRequiredViewAsType(source, R.id.ad_iv, "field 'ad'", CustomRoundedImageView.class);
        activity.progressBar = Utils.findRequiredViewAsType(source, R.id.ad_progress, "field 'progressBar'", ProgressBar.class);
        activity.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", RelativeLayout.class);
    }

    @Override
    public final void unbind() {
        // The activity reference is nulled before the fields, so a second unbind throws
        // IllegalStateException instead of clearing again.
        TutorialActivity activity = this.activity;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.activity = null;
            activity.indexDisplay = null;
            activity.ad = null;
            activity.progressBar = null;
            activity.rootLayout = null;
        }
    }
}
