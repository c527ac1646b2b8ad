/*
 * Holds a lead account id and an integer rating; the deferred Completable rejects a negative
 * rating or an empty id.
 */
package app.lead.usecase

import io.reactivex.rxjava3.core.Completable
import validation.ValidatedParams

class SubmitRatingsParams(val leadAccountId: String, val ratings: Int): ValidatedParams {
    private fun validate() {
        // Zero passes. Ratings are checked first, so -1 with an empty id reports "Invalid
        // ratings".
        if (ratings < 0) {
            throw Exception("Invalid ratings")
        }
        if (leadAccountId.isEmpty()) {
            throw Exception("Invalid lead id")
        }
    }

    override fun toCompletable(): Completable {
        return Completable.fromAction { validate() }
    }
}
