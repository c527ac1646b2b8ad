/*
 * Filters a lead list by one field using the repository's match test. For most keys it then keeps
 * one lead per field value, and it returns the repository's grouping and sort keyed by the same
 * filterBy.
 */
package app.lead.usecase

import com.velnevio.mydefaultpname.architecture.domain.model.velrivik.Lead
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import repository.LeadRepository

class FilterLeadsUseCase(private val repository: LeadRepository) {
    fun buildUseCaseSingle(params: FilterLeadsParams): Single<List<Lead>> =
        params.run {
            // Any key other than the five named ones uses the Favourite test and skips
            // de-duplication.
            val filterStream = when (filterBy) {
                "Name" -> Observable.fromIterable(leadList).filter {
                    // After the name match, leads with a null or empty last name are dropped.
                    repository.filterLead(it, filterText, LeadFields.Name)
                }
                    .filter { !it.ln.isNullOrEmpty() }
                "State" ->
                    Observable.fromIterable(leadList).filter {
                        // distinct keeps the first lead for each value: two matching leads with st
                        // "CA" leave only the first.
                        repository.filterLead(it, filterText, LeadFields.State)
                    }
                        .distinct { it.st }
                "Org" ->
                    Observable.fromIterable(leadList).filter {
                        repository.filterLead(it, filterText, LeadFields.Organisation)
                    }
                        .distinct { it.org.orEmpty() }
                "Title" ->
                    Observable.fromIterable(leadList).filter {
                        repository.filterLead(it, filterText, LeadFields.Title)
                    }
                        .distinct { it.ti }
                "Rating" ->
                    Observable.fromIterable(leadList).filter {
                        repository.filterLead(it, filterText, LeadFields.Rating)
                    }
                        .distinct { it.rt }
                else -> Observable.fromIterable(leadList).filter {
                    repository.filterLead(it, filterText, LeadFields.Favourite)
                }
            }
            // The sort key passed on is filterBy itself, not a fixed "Name".
            filterStream.toList().concatMap { repository.groupSortLeads(it, filterBy) }
        }

}
