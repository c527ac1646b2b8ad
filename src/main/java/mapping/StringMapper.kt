package mapping

/** Maps a value to its text. */
interface StringMapper {
    /**
     * Both the value and its text may be null.
     */
    fun call(obj: Any?): String?
}
