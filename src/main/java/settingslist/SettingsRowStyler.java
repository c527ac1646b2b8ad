/*
 * Gives alternate rows of the settings list a light banding so adjacent rows are easier to tell
 * apart.
 */
package settingslist;

import android.graphics.Color;

import androidx.recyclerview.widget.RecyclerView;

import com.velnevio.mydefaultpname.recycler.RecyclerAdapter;

/**
 * Shades every other settings row.
 */
public class SettingsRowStyler implements RecyclerAdapter.Styler {

    @Override
    public void style(RecyclerView.ViewHolder holder, int position) {
        // Even positions get white and odd ones light grey, so position 3 gets rgb(245, 245, 245).
        holder.itemView.setBackgroundColor(position % 2 == 0 ? Color.WHITE : Color.rgb(245, 245, 245));
    }
}
