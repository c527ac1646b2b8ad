/*
 * Gives the settings list's recycler adapter its row holders. The adapter passes each inflated row
 * to create, and the returned Holder looks up the row's icon, title and switch views once so that
 * SettingsRowBinder can fill them without further lookups.
 */
package settingslist;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velnevio.acvsevents.R;
import com.velnevio.mydefaultpname.recycler.RecyclerAdapter;

/**
 * Holds a settings row's icon, title and switch.
 */
public class SettingsHolderFactory implements RecyclerAdapter.HolderFactory {

    @Override
    public RecyclerView.ViewHolder create(View row) {
        return new Holder(row);
    }

    static final class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView title;
        final Switch toggle;

        Holder(View row) {
            super(row);
            // findViewById returns null when the row layout lacks an id, so each of the three ids
            // must exist in the row layout, or binding fails on that field.
            icon = row.findViewById(R.id.settings_icon);
            title = row.findViewById(R.id.settings_title);
            toggle = row.findViewById(R.id.settings_toggle);
        }
    }
}
