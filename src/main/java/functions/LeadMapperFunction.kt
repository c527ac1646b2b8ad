package functions

import io.reactivex.rxjava3.functions.BiFunction

/** Zips two download results: true when both succeeded. */
class LeadMapperFunction(kind: Int) : BiFunction<Boolean, Boolean, Boolean> {
    override fun apply(first: Boolean, second: Boolean) = first && second
}
