/*
 * Holds a nullable lead id. Validation rejects both null and empty, which GetLeadByIdUseCase's
 * non-null assertion relies on.
 */
package app.lead.usecase

import io.reactivex.rxjava3.core.Completable
import validation.ValidatedParams

class LeadIdParams(val leadAccountId: String?): ValidatedParams{
    override fun toCompletable(): Completable  = Completable.fromAction { validateFields() }

    private fun validateFields(){
        if(leadAccountId.isNullOrEmpty())throw Exception("leadAccountId cannot be empty")
    }
}
