package app.lead.usecase

import common.NoParams
import io.reactivex.rxjava3.core.Single
import repository.LeadRepository

/**
 * Returns the category names offered for filtering; takes no input.
 */
class LoadLeadCategoriesUseCase(private val repository: LeadRepository) {
    fun buildUseCaseSingle(params: NoParams): Single<Any> {
        return repository.getScanMode()
    }
}
