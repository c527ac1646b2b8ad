/*
 * Loads a lead via repository.getLead; the !! throws synchronously if the params hold a null id.
 */
package app.lead.usecase

import io.reactivex.rxjava3.core.Single
import repository.LeadRepository

class GetLeadDetailsUseCase(private val repository: LeadRepository) {
    fun getLeadDetails(params: LeadAccountIdParams): Single<Any> =
        repository.getLead(params.leadAccountId!!)
}
