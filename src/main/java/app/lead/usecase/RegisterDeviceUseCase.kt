/*
 * Registers a device by passing the guid and name to repository.fetchLicense, returning its
 * Single.
 */
package app.lead.usecase

import io.reactivex.rxjava3.core.Single
import repository.LeadRepository

class RegisterDeviceUseCase(private val repository: LeadRepository) {
    fun registerDevice(params: RegisterDeviceParams): Single<Any> =
        repository.fetchLicense(params.deviceGuid, params.deviceName)
}
