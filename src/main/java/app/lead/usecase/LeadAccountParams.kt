/*
 * Holds a non-null lead account id, so only the empty string is rejected, lazily, when the
 * returned Completable is subscribed.
 */
package app.lead.usecase

import io.reactivex.rxjava3.core.Completable
import validation.ValidatedParams

class LeadAccountParams(val leadAccountId: String) : ValidatedParams {
    private fun validate() {
        if (leadAccountId.isEmpty()) {
            throw Exception("leadAccountId cannot be empty")
        }
    }

    override fun toCompletable(): Completable {
        return Completable.fromAction { validate() }
    }
}
