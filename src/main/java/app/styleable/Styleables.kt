package app.styleable

/** Attribute arrays read from styles; ACTION_BAR has the action bar's height at index 13. */
object Styleables {
    /**
     * Indices 0 to 12 hold 0x01010000 to 0x0101000C; android.R.attr.height is appended at 13.
     */
    @JvmField
    val ACTION_BAR = IntArray(13) { 0x01010000 + it } + android.R.attr.height
}
