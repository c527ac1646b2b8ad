// Stand-in for androidx.recyclerview.widget.LinearLayoutManager: rows one below another.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public LinearLayoutManager(Context context) {
    }
}
