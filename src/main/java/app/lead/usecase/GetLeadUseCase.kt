/*
 * Fetches the lead entity for the given id; a null id throws at call time via !!.
 */
package app.lead.usecase

import io.reactivex.rxjava3.core.Single
import repository.LeadRepository

class GetLeadUseCase(private val repository: LeadRepository) {
    fun getLead(params: GetLeadParams): Single<Any> =
        repository.getLeadEntity(params.leadAccountId!!)
}
