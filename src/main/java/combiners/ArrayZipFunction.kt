package combiners

import io.reactivex.rxjava3.functions.Function

/** Zips the results of several downloads: true when every one succeeded. */
class ArrayZipFunction(kind: Int) : Function<Array<Any>, Boolean> {
    /**
     * Only Boolean true counts; an empty array gives true.
     */
    override fun apply(results: Array<Any>) = results.all { it == true }
}
