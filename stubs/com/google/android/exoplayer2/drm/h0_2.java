// TEMPORARY: stands in for the first-commit src/main/java/.../drm/h0_2.java (issue 5) until that lands; delete this file then.
package com.google.android.exoplayer2.drm;

import android.widget.ImageView;

public abstract class h0_2 {
	public static ImageView.ScaleType p(int scaleStyle) {
		switch (scaleStyle) {
			case 0:
				return ImageView.ScaleType.CENTER_CROP;
			case 1:
				return ImageView.ScaleType.FIT_CENTER;
			case 2:
				return ImageView.ScaleType.CENTER_CROP;
			case 3:
				return ImageView.ScaleType.CENTER_INSIDE;
			case 4:
				return ImageView.ScaleType.FIT_XY;
			default:
				return ImageView.ScaleType.FIT_CENTER;
		}
	}
}
