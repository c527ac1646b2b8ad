/*
 * Wraps a lead id that is checked for emptiness only when the Completable from toCompletable is
 * subscribed; an empty id fails it with an exception.
 */
package app.lead.usecase

import io.reactivex.rxjava3.core.Completable
import validation.ValidatedParams

class LeadDetailsParams(val leadAccountId: String) : ValidatedParams {
    override fun toCompletable(): Completable {
        return Completable.fromAction { validateFields() }
    }

    private fun validateFields() {
        if (leadAccountId.isEmpty()) throw Exception("Invalid lead id")
    }

}
