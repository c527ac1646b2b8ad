package app.lead.usecase

import app.velrivik.LeadRepositoryImpl
import io.reactivex.rxjava3.core.Single
import repository.LeadRepository

class UpdateActionTagsUseCase(private val repository: LeadRepository) {
    fun updateActionTags(params: ActionTagsParams): Single<Any> =
        (repository as LeadRepositoryImpl).updateLeadTags(params.leadAccountId, params.actionTags)
}
