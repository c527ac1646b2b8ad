/*
 * Returns the repository's startup data as a Single; the NoParams argument is not used.
 */
package app.lead.usecase

import common.NoParams
import io.reactivex.rxjava3.core.Single
import repository.LeadRepository

class GetAllLeadsUseCase(private val repository: LeadRepository) {
    fun getAllLeads(params: NoParams): Single<Any> =
        repository.getStartupData()
}
