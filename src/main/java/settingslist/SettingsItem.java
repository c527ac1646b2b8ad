package settingslist;

import android.widget.CompoundButton;

/**
 * A row of the settings list: its section, title and icon; a toggle row also has its state and
 * the listener of its switch.
 */
public class SettingsItem {
    public final String section;
    public final String title;
    public final int icon;
    public final boolean checked;
    /**
     * Null marks a row without a switch.
     */
    public final CompoundButton.OnCheckedChangeListener toggleListener;

    /**
     * A plain row: unchecked and with no listener, so SettingsRowBinder hides its switch.
     */
    public SettingsItem(String section, String title, int icon) {
        this(section, title, icon, false, null);
    }

    public SettingsItem(String section, String title, int icon, boolean checked,
                        CompoundButton.OnCheckedChangeListener toggleListener) {
        this.section = section;
        this.title = title;
        this.icon = icon;
        this.checked = checked;
        this.toggleListener = toggleListener;
    }
}
