package settingslist;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves a one-pixel gap below each settings row.
 */
public class SettingsSpacing extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the bottom is set, and the 1 is in pixels, not dp.
        outRect.bottom = 1;
    }
}
