package app.lead.usecase

import app.velrivik.LeadRepositoryImpl
import io.reactivex.rxjava3.core.Single
import repository.LeadRepository

class GetLeadUseCase(private val repository: LeadRepository) {
    fun getLead(params: GetLeadParams): Single<Any> =
        (repository as LeadRepositoryImpl).getLeadEntity2(params.leadAccountId!!)
}
