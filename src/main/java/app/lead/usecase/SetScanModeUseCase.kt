package app.lead.usecase

import io.reactivex.rxjava3.core.Single
import repository.LeadRepository

/**
 * Only forwards to LeadRepository; the returned Single is the repository's own.
 */
class SetScanModeUseCase(private val repository: LeadRepository) {
    /**
     * Passes only the enabled flag, which goes to setScanMode.
     */
    fun setScanMode(params: ToggleParams): Single<Any> =
        repository.setScanMode(params.enabled)
}
