/*
 * Forwards SubmitRatingsParams to the repository's rating update, passing the ratings before the
 * lead id.
 */
package app.lead.usecase

import io.reactivex.rxjava3.core.Single
import repository.LeadRepository

class SetLeadStatusUseCase(private val repository: LeadRepository) {
    fun buildUseCaseSingle(params: SubmitRatingsParams): Single<Any> {
        return params.run { repository.updateLeadRatings(ratings, leadAccountId) }

    }
}
