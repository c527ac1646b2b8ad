/*
 * Holds a device guid and name for RegisterDeviceUseCase; the deferred Completable rejects either
 * when empty.
 */
package app.lead.usecase

import io.reactivex.rxjava3.core.Completable
import validation.ValidatedParams

class RegisterDeviceParams(val deviceGuid: String, val deviceName: String): ValidatedParams {
    private fun validate() {
        if (deviceGuid.isEmpty()) {
            throw Exception("Invalid device Guid")
        }
        // The guid is checked first, and an empty name fails with the same message text as an
        // empty guid.
        if (deviceName.isEmpty()) {
            throw Exception("Invalid device Guid")
        }
    }

    override fun toCompletable(): Completable {
        return Completable.fromAction { validate() }
    }
}
