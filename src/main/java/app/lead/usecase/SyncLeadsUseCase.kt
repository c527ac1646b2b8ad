/*
 * Ignores its NoParams argument and returns the repository's lead sync Single.
 */
package app.lead.usecase

import common.NoParams
import io.reactivex.rxjava3.core.Single
import repository.LeadRepository

class SyncLeadsUseCase(private val repository: LeadRepository) {
    fun buildUseCaseSingle(params: NoParams): Single<Any> {

        return repository.syncLeads()
    }
}
