/*
 * Narrows a given lead list to the leads whose chosen field contains the search text. It then
 * hands the matches to the repository to be grouped and sorted by name.
 */
package app.lead.usecase

import com.velnevio.mydefaultpname.architecture.domain.model.velrivik.Lead
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import repository.LeadRepository

class FilterLeadsByCategoryUseCase(private val repository: LeadRepository) {
    /**
     * The sort key passed to groupSortLeads is always "Name", whatever filterBy was. For the
     * "Name" case, first and last name are joined with no space, so the text "nsm" matches fn
     * "John" with ln "Smith".
     */
    fun buildUseCaseSingle(params: CategoryFilterParams): Single<List<Lead>> {
        return params.run {
            // Every contains test ignores case. Any unknown key falls to the else branch, which
            // needs fav to equal filterText exactly, including case.
            when (filterBy) {
                "Name" -> Observable.fromIterable(leadList).filter {
                    (it.fn + it.ln).contains(filterText, true)
                }
                "State" ->
                    Observable.fromIterable(leadList).filter { it.st.contains(filterText, true) }
                "Org" ->
                    Observable.fromIterable(leadList).filter { it.org.orEmpty().contains(filterText, true) }
                "Title" ->
                    Observable.fromIterable(leadList).filter { it.ti.contains(filterText, true) }
                "Rating" ->
                    Observable.fromIterable(leadList).filter { it.rt.contains(filterText, true) }
                else ->
                    Observable.fromIterable(leadList).filter { it.fav == filterText }
            }
                .toList()
                .concatMap { repository.groupSortLeads(it, "Name") }


        }
    }


}
