package app.lead.usecase

import app.velrivik.LeadRepositoryImpl
import io.reactivex.rxjava3.core.Single
import repository.LeadRepository

class FilterLeadsUseCase2(private val repository: LeadRepository) {
    /**
     * Passes only the enabled flag, which goes to setScanMode despite the filter naming.
     */
    fun filterLeads(params: ToggleParams): Single<Any> =
        (repository as LeadRepositoryImpl).setScanMode(params.enabled)
}
