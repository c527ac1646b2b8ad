/*
 * Routes one value to a LeadRepositoryImpl helper chosen by type, casting it to what that helper
 * takes. Codes 0 and 4 take a LeadEntity, 1 a lead list, 2 and 3 a license entity, 6 a submit
 * response, and any other code a license response. Code 5 instead resolves a license id string
 * into a Single.
 */
package app.velrivik

import com.velnevio.mydefaultpname.architecture.data.entity.local.velrivik.LeadEntity
import com.velnevio.mydefaultpname.architecture.data.entity.local.velrivik.VelriVikLicenseEntity
import com.velnevio.mydefaultpname.architecture.data.entity.remote.velrivik.VelriVikLicenseResponse
import com.velnevio.mydefaultpname.architecture.data.entity.remote.velrivik.LeadSubmittedResponse
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import com.velnevio.mydefaultpname.architecture.domain.model.velrivik.Lead

class VelriVikMapper(
    private val owner: LeadRepositoryImpl,
    private val type: Int
) : Function<Any, Any> {

    override fun apply(value: Any): Any {

        when (type) {
            0 -> return LeadRepositoryImpl.submitLeadEntity(owner, value as LeadEntity)
            1 -> return LeadRepositoryImpl.sectionizeByCategory(owner, value as List<Lead>)
            2 -> return LeadRepositoryImpl.saveLicenseEntity(owner, value as VelriVikLicenseEntity)
            3 -> return LeadRepositoryImpl.saveLicense(owner, value as VelriVikLicenseEntity)
            4 -> return LeadRepositoryImpl.saveLeadLocally(owner, value as LeadEntity)
            5 -> {
                // For example, "" or "-3" loads the stored license and maps it with
                // LeadMappingFunction(15), and "42" is emitted as is. A non-numeric string such as
                // "abc" throws NumberFormatException.
                val licenseId: String = value as String
                // A missing or non-positive id falls back to the stored license
                return if (licenseId.isNullOrEmpty() || licenseId!!.toInt() <= 0) {
                    owner.loadLicenseEntity()
                        .concatMap(LeadMappingFunction(15))
                } else {
                    Single.just(licenseId)
                }
            }
            6 -> return LeadRepositoryImpl.saveSubmittedLead(owner, value as LeadSubmittedResponse)
            else -> return LeadRepositoryImpl.mapLicenseResponse(owner, value as VelriVikLicenseResponse)
        }
    }
}
