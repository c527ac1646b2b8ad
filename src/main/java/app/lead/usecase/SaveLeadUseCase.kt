/*
 * Passes the Lead held by a LeadNameValidation to repository.updateLead and returns its Single;
 * this method runs no validation itself.
 */
package app.lead.usecase

import com.velnevio.mydefaultpname.architecture.domain.model.velrivik.Lead
import io.reactivex.rxjava3.core.Single
import repository.LeadRepository

class SaveLeadUseCase(private val repository: LeadRepository) {
    fun saveLead(params: LeadNameValidation): Single<Any> {
        val lead: Lead = params.lead
        return repository.updateLead(lead)
    }
}
