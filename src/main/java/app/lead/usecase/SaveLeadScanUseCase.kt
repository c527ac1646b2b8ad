/*
 * Sends a scanned lead to the repository by unpacking LeadScanParams into the ten positional
 * arguments of sendScannedLead.
 */
package app.lead.usecase

import appusers.AppUsersRepository
import io.reactivex.rxjava3.core.Single
import repository.LeadRepository

class SaveLeadScanUseCase(
    private val repository: LeadRepository,
    appUsersRepository: AppUsersRepository
) {
    fun buildUseCaseSingle(params: LeadScanParams): Single<Any> {
        return params.run {
            // The arguments follow the params' declaration order. Several share the String or Int
            // type, so a reordering here would still compile but send swapped values.
            repository.sendScannedLead(
                eventId,
                exhibitorId,
                accountId,
                staffId,
                deviceGuid,
                deviceName,
                leadAccountId,
                licenseId,
                leadGuid,
                leadDateScanned
            )
        }
    }
}
