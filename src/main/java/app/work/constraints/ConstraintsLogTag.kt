/*
 * Supplies the fixed log tag string for work constraint tracking.
 */
package app.work.constraints

object ConstraintsLogTag {
    fun tag() = "WM-WorkConstraintsTrack"
}
