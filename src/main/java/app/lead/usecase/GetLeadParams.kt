/*
 * Holds a nullable lead account id for GetLeadUseCase. toCompletable runs validate only on
 * subscription, so a failure reaches subscribers as onError.
 */
package app.lead.usecase

import io.reactivex.rxjava3.core.Completable
import validation.ValidatedParams

class GetLeadParams(val leadAccountId: String?) : ValidatedParams {
    private fun validate() {
        // Both null and "" fail this check.
        if (leadAccountId.isNullOrEmpty()) {
            throw Exception("Get Lead parameters cannot be empty")
        }
    }

    override fun toCompletable(): Completable {
        return Completable.fromAction { validate() }
    }
}
