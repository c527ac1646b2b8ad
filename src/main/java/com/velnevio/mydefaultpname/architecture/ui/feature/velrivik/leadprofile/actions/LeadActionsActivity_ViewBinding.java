/*
 * Wires the action tags layout's views into a LeadActionsActivity when constructed and undoes that
 * in unbind; the activity field doubles as the bound flag.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadprofile.actions;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnevio.acvsevents.R;

/**
 * Binds the action tags layout's loading row, save button and tag list into the activity's fields,
 * and its close icon to closeScreen; unbind clears them again.
 */
public class LeadActionsActivity_ViewBinding implements Unbinder {
    private LeadActionsActivity activity;
    private View closeView;

    public LeadActionsActivity_ViewBinding(final LeadActionsActivity activity, View source) {
        this.activity = activity;
        // findRequiredViewAsType throws if the id is absent from source or the view has another
        // type; the quoted text names the field in that message.
        activity.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LinearLayout.class);
        activity.saveButton = Utils.findRequiredViewAsType(source, R.id.btnSave, "field 'saveButton'", TextView.class);
        activity.tagsRecyclerView = Utils.findRequiredViewAsType(source, R.id.tagsRecyclerView, "field 'tagsRecyclerView'", RecyclerView.class);
        closeView = Utils.findRequiredView(source, R.id.icoClose, "method 'closeScreen'");
        // DebouncingOnClickListener ignores further clicks until the next frame, so a quick double
        // tap calls closeScreen once.
        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.closeScreen();
            }
        });
    }

    @Override
    public final void unbind() {
        LeadActionsActivity activity = this.activity;
        // A second unbind throws rather than clearing twice.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;
        activity.loading = null;
        activity.saveButton = null;
        activity.tagsRecyclerView = null;
        // Removing the listener stops a late click from reaching an activity whose fields are now
        // null.
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
