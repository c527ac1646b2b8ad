package app.lead.usecase

import app.velrivik.LeadRepositoryImpl
import io.reactivex.rxjava3.core.Single
import repository.LeadRepository

class GetLeadUseCase(private val repository: LeadRepository) {
    fun getLead(params: GetLeadParams): Single<Boolean> =
        (repository as LeadRepositoryImpl).getLeadById(params.leadAccountId!!)
}
