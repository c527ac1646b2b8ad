/*
 * Bundles the ten values sent with a scanned lead and validates them on subscription. It throws at
 * the first field that is not acceptable.
 */
package app.lead.usecase

import io.reactivex.rxjava3.core.Completable
import validation.ValidatedParams

class LeadScanParams(
    val eventId: String,
    val exhibitorId: Int,
    val accountId: String,
    val staffId: Int,
    val deviceGuid: String,
    val deviceName: String,
    val leadAccountId: Int,
    val licenseId: Int,
    val leadGuid: String,
    val leadDateScanned: String
) : ValidatedParams {
    override fun toCompletable(): Completable = Completable.fromAction { validateFields() }


    /**
     * Checks run in declaration order. Strings must be non-empty and ints strictly positive, so an
     * exhibitorId of 0 fails with "Invalid exhibitorId" before any later field is looked at.
     */
    private fun validateFields() {
        if (eventId.isEmpty()) throw Exception("Invalid eventId")
        if (exhibitorId <= 0) throw Exception("Invalid exhibitorId")
        if (accountId.isEmpty()) throw Exception("Invalid accountId")
        if (staffId <= 0) throw Exception("Invalid staffId")
        if (deviceGuid.isEmpty()) throw Exception("Invalid deviceGuid")
        if (deviceName.isEmpty()) throw Exception("Invalid deviceName")
        if (leadAccountId <= 0) throw Exception("Invalid leadAccountId")
        if (licenseId <= 0) throw Exception("Invalid licenseId")
        if (leadGuid.isEmpty()) throw Exception("Invalid leadGuid")
        if (leadDateScanned.isEmpty()) throw Exception("Invalid leadDateScanned")
    }
}
