package decorations;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.Map;

/**
 * Paints a section header above each row that starts a section: a band of the header height in
 * the background colour with the section's title in the text colour (upper-cased when asked).
 */
public class HeaderDecoration extends RecyclerView.ItemDecoration {
    private final int height;
    private final int background;
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final boolean upperCase;
    /**
     * Empty until set, so there are no headers and no offsets.
     */
    private Map<Integer, String> headers = Collections.emptyMap();

    public HeaderDecoration(int height, int background, int textColor, boolean upperCase) {
        this.height = height;
        this.background = background;
        this.upperCase = upperCase;
        text.setColor(textColor);
        // Text is half the band height. With height 48 it is 24, drawn 12 in from the left with
        // its baseline 16 above the row.
        text.setTextSize(height / 2f);
    }

    /** The section titles by the position of their first row. */
    public void setHeaders(Map<Integer, String> headers) {
        // Takes effect on the next layout and draw; nothing here asks for one.
        this.headers = headers;
    }

    public String getHeader(int position) {
        String title = headers.get(position);
        // Upper-casing uses the default locale.
        return title == null || !upperCase ? title : title.toUpperCase();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Reserves the band above each section's first row so onDraw paints into the gap.
        // NO_POSITION (-1) has no key, so removed rows get no header.
        outRect.top = headers.containsKey(parent.getChildAdapterPosition(view)) ? height : 0;
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        Paint band = new Paint();
        band.setColor(background);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View row = parent.getChildAt(i);
            String title = getHeader(parent.getChildAdapterPosition(row));
            if (title != null) {
                canvas.drawRect(row.getLeft(), row.getTop() - height, row.getRight(), row.getTop(), band);
                canvas.drawText(title, row.getLeft() + height / 4f, row.getTop() - height / 3f, text);
            }
        }
    }
}
