/*
 * Fills a recycled settings row from a SettingsItem each time the adapter binds a position. The
 * row's views come from SettingsHolderFactory.Holder, and the same item's listener decides whether
 * the switch is shown at all.
 */
package settingslist;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.velnevio.mydefaultpname.recycler.RecyclerAdapter;

/**
 * Shows a settings item in its row; the switch shows only on toggle rows.
 */
public class SettingsRowBinder implements RecyclerAdapter.Binder {

    @Override
    public void bind(RecyclerView.ViewHolder holder, Object item) {
        // Both casts assume the adapter pairs this binder with SettingsHolderFactory and a list of
        // SettingsItem; any other holder or item throws ClassCastException.
        SettingsHolderFactory.Holder row = (SettingsHolderFactory.Holder) holder;
        SettingsItem settingsItem = (SettingsItem) item;
        row.icon.setImageResource(settingsItem.icon);
        row.title.setText(settingsItem.title);
        // Rows are reused, so visibility, checked state and listener are all set on every bind
        // rather than only for toggle rows.
        row.toggle.setVisibility(settingsItem.toggleListener == null ? View.GONE : View.VISIBLE);
        row.toggle.setChecked(settingsItem.checked);
        row.toggle.setOnCheckedChangeListener(settingsItem.toggleListener);
    }
}
