package posterfilters

/** A filter of poster presenters by the typed value; the plain one filters every type. */
open class PosterPresenterFilter @JvmOverloads constructor(val type: Int = -1) {
    /**
     * The typed value, which stays null until it is set.
     */
    var value: String? = null
}

class PosterPresenterTypeFilter(type: Int) : PosterPresenterFilter(type)
