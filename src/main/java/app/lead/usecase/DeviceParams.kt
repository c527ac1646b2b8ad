/*
 * Holds a device guid and name, and fails the Completable from toCompletable with an exception if
 * either string is empty once it is subscribed.
 */
package app.lead.usecase

import io.reactivex.rxjava3.core.Completable
import validation.ValidatedParams

class DeviceParams(val deviceGuid: String, val deviceName: String) : ValidatedParams {
    override fun toCompletable(): Completable = Completable.fromAction { validateFields() }

    private fun validateFields() {
        if (deviceGuid.isEmpty()) throw Exception("Invalid device Guid")
        if (deviceName.isEmpty()) throw Exception("Invalid device Guid")
    }

}
