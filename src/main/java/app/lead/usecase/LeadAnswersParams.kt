/*
 * Pairs a lead id with an answer JSON string. On subscription it fails with an exception if either
 * is empty, checking the id first.
 */
package app.lead.usecase

import io.reactivex.rxjava3.core.Completable
import validation.ValidatedParams

class LeadAnswersParams(
    val leadAccountId: String,
    val answerJson: String
) : ValidatedParams {
    override fun toCompletable(): Completable = Completable.fromAction { validateFields() }

    private fun validateFields() {
        if (leadAccountId.isEmpty()) throw Exception("Invalid lead id")
        if (answerJson.isEmpty()) throw Exception("answerJson can not be empty")
    }
}
