/*
 * Holds a nullable id used by GetLeadDetailsUseCase. The deferred Completable emits onError when
 * the id is null or "", otherwise completes.
 */
package app.lead.usecase

import io.reactivex.rxjava3.core.Completable
import validation.ValidatedParams

class LeadAccountIdParams(val leadAccountId: String?) : ValidatedParams {
    private fun validate() {
        if (leadAccountId.isNullOrEmpty()) {
            throw Exception("leadAccountId cannot be empty")
        }
    }

    override fun toCompletable(): Completable {
        return Completable.fromAction { validate() }
    }
}
