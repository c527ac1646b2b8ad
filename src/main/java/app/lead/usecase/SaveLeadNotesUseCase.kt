/*
 * Forwards the lead id and notes to the repository's notes update and returns its Single
 * unchanged.
 */
package app.lead.usecase

import io.reactivex.rxjava3.core.Single
import repository.LeadRepository

class SaveLeadNotesUseCase(private val repository: LeadRepository) {
    fun buildUseCaseSingle(params: LeadNotesParams): Single<Any> = params.run {
        repository.updateLeadNotes(leadAccountId, notes)
    }
}
