/*
 * Declares the lead operations: server calls for the licence, the menu and lead pushes, reads and
 * writes of stored leads and form data, and the scan mode setting. Most calls return an untyped
 * Single<Any> or a Completable, so their results carry no static type and nothing runs until
 * subscription. groupSortLeads is the only call with a typed Single.
 */
package repository

import app.lead.usecase.LeadFields
import com.velnevio.mydefaultpname.architecture.data.entity.local.velrivik.LeadEntity
import com.velnevio.mydefaultpname.architecture.domain.model.velrivik.Lead
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/** The lead retrieval data: the lead server, the stored leads and licence, the scan mode. */
interface LeadRepository {
    fun fetchMenuInfo(): Single<Any>
    fun getStartupData(): Single<Any>
    fun getLead(leadId: String): Single<Any>
    fun fetchLicense(guid: String, deviceName: String): Single<Any>
    fun getLicenseEntity(): Single<Any>
    fun getScanMode(): Single<Any>
    fun registerDeviceLicense(deviceGuid: String, deviceName: String): Single<Any>
    fun saveLeadList(leadList: List<LeadEntity>): Completable
    fun updateLeadQuestions(leadAccountId: String, answerJson: String): Single<Any>
    fun updateLeadRatings(rating: Int, accountId: String): Single<Any>
    fun sendScannedLead(
        eventId: String, exhibitorId: Int, accountId: String, staffId: Int, deviceGuid: String, deviceName: String,
        leadAccountId: Int, licenseId: Int, leadGuid: String, leadDateScanned: String
    ): Single<Any>
    fun updateLeadProfile(lead: Lead): Single<Any>
    fun setScanMode(shouldProcess: Boolean): Single<Any>
    fun updateLeadTags(accountId: String, actionTags: String): Single<Any>
    fun updateLead(lead: Lead): Single<Any>
    fun updateLeadNotes(accountId: String, notes: String): Single<Any>
    fun getLeadDetails(leadId: String): Single<Any>
    fun getLeadEntity(leadId: String): Single<Any>
    fun getLeadFormData(leadId: String): Single<Any>
    fun syncLeads(): Single<Any>
    /**
     * This is the only member that answers at once rather than through a Single or Completable.
     */
    fun filterLead(lead: Lead, text: String, field: LeadFields): Boolean
    fun groupSortLeads(leads: List<Lead>, filterBy: String): Single<List<Lead>>
}
