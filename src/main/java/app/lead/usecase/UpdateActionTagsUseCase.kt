/*
 * Forwards the lead account id and tag string from ActionTagsParams to repository.updateLeadTags,
 * returning the repository's Single.
 */
package app.lead.usecase

import io.reactivex.rxjava3.core.Single
import repository.LeadRepository

class UpdateActionTagsUseCase(private val repository: LeadRepository) {
    fun updateActionTags(params: ActionTagsParams): Single<Any> =
        repository.updateLeadTags(params.leadAccountId, params.actionTags)
}
