/*
 * Combines two emitted lists with the fixed sortedList and filterBy into a SortedLeadSections.
 * Both modes build the same result, and either input that is not a List throws ClassCastException.
 */
package app.velrivik

import io.reactivex.rxjava3.functions.BiFunction
import leadmodel.SortedLeadSections

class LeadSortCombiner(
    val filterBy: String,
    val mode: Int,
    val sortedList: List<*>
) : BiFunction<Any, Any, Any> {

    override fun apply(itemA: Any, itemB: Any): Any =
        when (mode) {
            0 -> {
                itemA as List<*>
                itemB as List<*>
                SortedLeadSections(sortedList, itemA, itemB, filterBy)
            }
            else -> {
                itemA as List<*>
                itemB as List<*>
                SortedLeadSections(sortedList, itemA, itemB, filterBy)
            }
        }
}
