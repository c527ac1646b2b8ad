package com.velnevio.mydefaultpname.janus.settings;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.work.WorkManager;

import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.velnevio.acvsevents.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.appusers.ui.DispatchingClickListener;
import com.velnevio.mydefaultpname.container.EventDataUpdater;
import com.velnevio.mydefaultpname.network.EventRecord;

import java.sql.SQLException;

import app.database.DatabaseHelper;
import utils.AppUtils;

/**
 * The container's settings: removing the loaded event's content, asked first.
 */
public class JanusSettingsFragment extends Fragment {
    /** Which settings the container shows. */
    public static int settingsMode;

    /**
     * The whole view is a single remove button.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Button remove = new Button(getContext());
        remove.setText(R.string.remove_event_content);
        remove.setOnClickListener(new DispatchingClickListener(this, 7));
        return remove;
    }

    /**
     * Removing the event's content was confirmed: the dialog closes, the event data download stops,
     * the loaded event's stored data (its downloaded records with its config, its app info and its
     * account) is deleted and no event stays loaded.
     */
    public static void handleDialogClick(JanusSettingsFragment fragment, DialogInterface dialog) {
        // The dialog closes first, so it does not stay open if a delete throws.
        dialog.dismiss();
        // Cancelling first keeps a queued download from storing the event's records again after
        // they are deleted.
        WorkManager.getInstance(EventScribeApplication.getAppContext()).cancelUniqueWork(EventDataUpdater.DOWNLOAD_WORK);
        String eventId = AppUtils.getVal("loadedEventID");
        DatabaseHelper database = EventScribeApplication.getDatabase();
        try {
            // Each table names its event id column differently. These strings must match the
            // column names.
            delete(database.getDao(EventRecord.class).deleteBuilder(), "eventId", eventId);
            delete(database.getDao(AppInfo.class).deleteBuilder(), "eventID", eventId);
            delete(database.getDao(AccountDetails.class).deleteBuilder(), "appEventID", eventId);
        } catch (SQLException e) {
            // If a delete fails, the earlier tables stay deleted and the event stays loaded.
            throw new IllegalStateException(e);
        }
        // "-1" marks that no event is loaded.
        AppUtils.setCurrentEvent("-1", "-1");
        EventScribeApplication.clearEventData();
    }

    private static void delete(DeleteBuilder<?, ?> rows, String column, String eventId) throws SQLException {
        // SelectArg binds the id as a query parameter rather than into the SQL text.
        rows.where().eq(column, new SelectArg(eventId));
        rows.delete();
    }
}
