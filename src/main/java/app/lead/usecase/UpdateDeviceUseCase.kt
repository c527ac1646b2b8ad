/*
 * Registers a device licence by passing the guid and name from DeviceParams to the repository, and
 * returns its Single.
 */
package app.lead.usecase

import io.reactivex.rxjava3.core.Single
import repository.LeadRepository

class UpdateDeviceUseCase(private val repository: LeadRepository) {
    fun buildUseCaseSingle(params: DeviceParams): Single<Any> {
        return params.run { repository.registerDeviceLicense(deviceGuid, deviceName) }
    }
}
