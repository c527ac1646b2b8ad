/*
 * Passes the lead id and answer JSON to the repository's question update and returns that Single
 * unchanged.
 */
package app.lead.usecase

import io.reactivex.rxjava3.core.Single
import repository.LeadRepository

class SaveLeadAnswersUseCase(private val repository: LeadRepository) {
    fun buildUseCaseSingle(params: LeadAnswersParams): Single<Any> {
        return params.run { repository.updateLeadQuestions (leadAccountId, answerJson) }
    }
}
