/*
 * Fetches lead form data by id. A null id throws NullPointerException at the assertion, and
 * LeadIdParams validation also rejects null.
 */
package app.lead.usecase

import io.reactivex.rxjava3.core.Single
import repository.LeadRepository

class GetLeadByIdUseCase(private val repository: LeadRepository) {
    fun buildUseCaseSingle(params: LeadIdParams): Single<Any> =
        params.run { repository.getLeadFormData(leadAccountId!!) }
}
