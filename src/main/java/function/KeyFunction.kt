package function

/** The section key of an item. */
fun interface KeyFunction {
    /**
     * A fun interface, so a lambda can implement it; null keys are allowed.
     */
    fun call(item: Any?): String?
}
