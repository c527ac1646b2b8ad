/*
 * Positions the image with a matrix of its own. applyFitMode stores the mode, switches to matrix
 * scaling and requests a layout. Each setFrame then recomputes a uniform scale from the view and
 * drawable sizes. The matrix is applied only while the scale type is MATRIX and the drawable has a
 * positive intrinsic size.
 */
package com.velnevio.mydefaultpname.views.rounded;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The sponsor image view. Fit mode 2 scales the image to the view's width, top-aligned; fit mode
 * 3 scales it to the view's height, centred across.
 */
public class CustomRoundedImageView extends ImageView {
    private int fitMode;

    public CustomRoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void applyFitMode(int mode) {
        fitMode = mode;
        setScaleType(ScaleType.MATRIX);
        requestLayout();
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        Drawable d = getDrawable();
        if (getScaleType() == ScaleType.MATRIX && d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            // Mode 2 fits the width, and every other mode fits the height. For example, a 1000x500
            // image in a 300x400 view with mode 3 gets scale 0.8, making it 800 wide. It is then
            // shifted by (300-800)/2 = -250 to centre it.
            float scale = fitMode == 2 ? (float) (r - l) / d.getIntrinsicWidth() : (float) (b - t) / d.getIntrinsicHeight();
            Matrix matrix = new Matrix();
            matrix.setScale(scale, scale);
            if (fitMode == 3) {
                matrix.postTranslate(((r - l) - d.getIntrinsicWidth() * scale) / 2f, 0);
            }
            setImageMatrix(matrix);
        }
        return changed;
    }
}
