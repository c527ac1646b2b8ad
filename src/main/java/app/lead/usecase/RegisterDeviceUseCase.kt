package app.lead.usecase

import app.velrivik.LeadRepositoryImpl
import io.reactivex.rxjava3.core.Single
import repository.LeadRepository

class RegisterDeviceUseCase(private val repository: LeadRepository) {
    fun registerDevice(params: DeviceParams2): Single<Any> =
        (repository as LeadRepositoryImpl).fetchLicense(params.deviceGuid, params.deviceName)
}
