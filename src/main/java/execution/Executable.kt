package execution

/** A piece of work run later, with its result. */
interface Executable {
    /**
     * Returns whatever the work produced, which may be null.
     */
    fun execute(): Any?
}
