/*
 * Caches a child row's label as the view's tag so recycled rows skip findViewById.
 */
package app.ui;

import android.widget.TextView;

public final class ExpandableChildHolder {
	public TextView label;
	
	public ExpandableChildHolder(final TextView textView) {
		this.label = textView;
	}
}
