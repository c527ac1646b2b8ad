/*
 * Sorts a list of leads and sectionizes it in two stages. Types 0 and 2 sort with the matching
 * LeadComparator, then hand the sorted list to a new instance of this class with type 1 or 3,
 * which calls the repository helper.
 */
package app.velrivik

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import com.velnevio.mydefaultpname.architecture.domain.model.velrivik.Lead

class LeadSortFunction(
    private val type: Int,
    private val owner: LeadRepositoryImpl,
    private val filterBy: String
) : Function<Any, Any> {

    override fun apply(value: Any): Any {
        when (type) {
            0 -> return Observable.fromIterable(value as List<Lead>)
                .toSortedList(LeadComparator(0, owner, filterBy))
                .concatMap(LeadSortFunction(1, owner, filterBy))
            1 -> return LeadRepositoryImpl.combineSortedSections(owner, filterBy, value as List<Lead>)
            // Type 2 pairs with 3 here; any type other than 0, 1 and 2 also calls
            // sortAndSectionize directly, without sorting first.
            2 -> return Observable.fromIterable(value as List<Lead>)
                .toSortedList(LeadComparator(2, owner, filterBy))
                .concatMap(LeadSortFunction(3, owner, filterBy))
            else -> return LeadRepositoryImpl.sortAndSectionize(owner, filterBy, value as List<Lead>)
        }
    }

}
