/*
 * Resets a GridLayout's row and column counts to zero.
 */
package app.grid

import android.widget.GridLayout

/** GridLayout helpers. */
object GridLayoutUtils {
    @JvmStatic
    fun setZeroSize(grid: GridLayout) {
        grid.rowCount = 0
        grid.columnCount = 0
    }
}
