package app.lead.usecase

import common.NoParams
import io.reactivex.rxjava3.core.Single
import repository.LeadRepository

/**
 * Returns whether scan mode is on; takes no input.
 */
class GetScanModeUseCase(private val repository: LeadRepository) {
    /**
     * Returns the repository's Single unchanged, so its threading and errors pass straight
     * through.
     */
    fun buildUseCaseSingle(params: NoParams): Single<Any> {
        return repository.getScanMode()
    }
}
