/*
 * Handles a license response by saving it and then re-emitting it unchanged.
 */
package app.velrivik

import com.velnevio.mydefaultpname.architecture.data.entity.remote.velrivik.VelriVikLicenseResponse
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

class LicenseResponseHandler(
    private val eventId: String, private val accountId: String, private val licenseKey: String,
    private val owner: LeadRepositoryImpl
) : Function<Any, Any> {

    override fun apply(value: Any): Any {

        val response: VelriVikLicenseResponse = value as VelriVikLicenseResponse

        // LeadSyncMapper builds the entity that VelriVikMapper code 3 hands to saveLicense.
        // andThen emits the original response only after that save completes, and a save error
        // ends the chain instead.
        return Single.just(response)
            .map(LeadSyncMapper(accountId, eventId, licenseKey))
            .concatMapCompletable(VelriVikMapper(owner, 3))
            .andThen(Single.just(response))
    }
}
