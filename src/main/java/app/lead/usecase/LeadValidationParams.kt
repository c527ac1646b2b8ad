/*
 * Validates a Lead's name fields when the Completable is subscribed; the first missing field fails
 * it with an Exception.
 */
package app.lead.usecase

import com.velnevio.mydefaultpname.architecture.domain.model.velrivik.Lead
import io.reactivex.rxjava3.core.Completable
import validation.ValidatedParams

class LeadValidationParams(val lead: Lead) : ValidatedParams {
    private fun validate() {
        if (lead.fn.isNullOrEmpty()) {
            throw Exception("Enter First Name")
        }
        // First name is checked before last name, so a lead missing both reports "Enter First
        // Name".
        if (lead.ln.isNullOrEmpty()) {
            throw Exception("Enter Last Name")
        }
    }

    override fun toCompletable(): Completable {
        return Completable.fromAction { validate() }
    }
}
