/*
 * Pairs a lead id with notes text. Only the id is checked for emptiness, so empty notes pass
 * validation.
 */
package app.lead.usecase

import io.reactivex.rxjava3.core.Completable
import validation.ValidatedParams

class LeadNotesParams(val leadAccountId: String, val notes: String) :
    ValidatedParams {
    override fun toCompletable(): Completable = Completable.fromAction { validateFields() }

    private fun validateFields() {
        if (leadAccountId.isEmpty()) throw Exception("Invalid lead id")
    }
}
