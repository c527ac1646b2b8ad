/*
 * Carries a lead account id and an action tag string; toCompletable defers the id check until
 * subscription, when an empty id fails it.
 */
package app.lead.usecase

import io.reactivex.rxjava3.core.Completable
import validation.ValidatedParams

class ActionTagsParams(val leadAccountId: String, val actionTags: String): ValidatedParams {
    private fun validate() {
        // Only the id is checked; actionTags may be empty.
        if (leadAccountId.isEmpty()) {
            throw Exception("Invalid lead id")
        }
    }

    override fun toCompletable(): Completable {
        return Completable.fromAction { validate() }
    }
}
