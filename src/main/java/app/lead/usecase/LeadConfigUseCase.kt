/*
 * Loads the lead entity for the given id and maps the emitted value through a LeadMappingFunction
 * built with 0.
 */
package app.lead.usecase

import app.velrivik.LeadMappingFunction
import io.reactivex.rxjava3.core.Single
import repository.LeadRepository

class LeadConfigUseCase(private val repository: LeadRepository) {
    fun getLeadConfig(params: LeadAccountParams): Single<Any> =
        repository.getLeadEntity(params.leadAccountId)
            .map(LeadMappingFunction(0))
}
