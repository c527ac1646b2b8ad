// Stand-in for androidx.recyclerview.widget.GridLayoutManager: the RecyclerView
// stand-in lays rows out one below another, whatever their spans.
package androidx.recyclerview.widget;

public class GridLayoutManager extends RecyclerView.LayoutManager {
    public void setSpanSizeLookup(SpanSizeLookup spanSizeLookup) {
    }

    public abstract static class SpanSizeLookup {
        public abstract int getSpanSize(int position);
    }
}
