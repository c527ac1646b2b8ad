/*
 * Checks on subscription that a lead has first and last names. The when stops at the first match,
 * so if both are missing only "Enter First Name" is raised.
 */
package app.lead.usecase

import com.velnevio.mydefaultpname.architecture.domain.model.velrivik.Lead
import io.reactivex.rxjava3.core.Completable
import validation.ValidatedParams

class LeadNameValidation(val lead: Lead) : ValidatedParams {
    override fun toCompletable(): Completable = Completable.fromAction { validateNames() }

    private fun validateNames() {
        when {
            lead.fn.isNullOrEmpty() -> throw Exception("Enter First Name")
            lead.ln.isNullOrEmpty() -> throw Exception("Enter Last Name")
        }
    }
}
