/*
 * Sends the Lead from LeadValidationParams to repository.updateLeadProfile. The name checks live
 * in that class's toCompletable, which this method does not call.
 */
package app.lead.usecase

import com.velnevio.mydefaultpname.architecture.domain.model.velrivik.Lead
import io.reactivex.rxjava3.core.Single
import repository.LeadRepository

class UpdateLeadUseCase(private val repository: LeadRepository) {
    fun updateLead(params: LeadValidationParams): Single<Any> {
        val lead: Lead = params.lead
        return repository.updateLeadProfile(lead)
    }
}
