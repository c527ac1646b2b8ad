/*
 * Wraps the lead server's REST calls on ApiService and shapes app values into the arguments the
 * service takes, such as exhibitor ids as strings and multipart parts for the profile. Each push
 * call (lead, notes, tags, questions, rating, profile) is wrapped by whilePushing. That wrapper
 * keeps a shared count of running pushes and mirrors whether any push is running into the
 * leadPushInProgress preference. The licence, device registration and lead list reads pass through
 * without it.
 */
package remotedata

import app.api.ApiClientHolder
import com.velnevio.mydefaultpname.architecture.data.network.rest.ApiService
import io.reactivex.rxjava3.core.Single
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import utils.AppUtils
import java.io.File

/** The lead server's calls as the repository and the sync workers make them. */
class LeadApiClient(private val api: ApiService = ApiClientHolder.service) {
    fun getLicense(eventId: String, exhibitorId: Int, clientId: String, staffId: Int, accountId: String, guid: String, deviceName: String) =
        api.getLicense(eventId, exhibitorId, accountId, staffId, guid, deviceName, "getLicense")

    /**
     * This is the same service method as getLicense; only the action string "registerDevice"
     * differs.
     */
    fun registerDevice(eventId: String, exhibitorId: Int, clientId: String, staffId: Int, accountId: String, guid: String, deviceName: String) =
        api.getLicense(eventId, exhibitorId, accountId, staffId, guid, deviceName, "registerDevice")

    /**
     * map { it } only widens the result type to Single<Any>.
     */
    fun fetchLeadList(eventId: String, clientId: String, exhibitorId: Int, staffId: Int, deviceGuid: String): Single<Any> =
        api.getLeadList(eventId, clientId, exhibitorId, staffId, deviceGuid).map { it }

    fun sendLead(
        eventId: String, exhibitorId: Int, accountId: String, staffId: Int, deviceGuid: String, deviceName: String,
        leadAccountId: Int, licenseId: Int, leadGuid: String, leadDateScanned: String
    ) = api.sendLeadDataToServer(
        eventId, exhibitorId, accountId, staffId, deviceGuid, deviceName, "addLead", leadAccountId, licenseId, leadGuid, leadDateScanned
    ).whilePushing()

    fun sendNotes(leadId: String, eventId: String, notes: String, exhibitorId: Int, staffId: Int, deviceGuid: String) =
        api.updateNotes(leadId, eventId, exhibitorId.toString(), staffId, notes, deviceGuid).whilePushing()

    fun sendTags(leadId: String, eventId: String, tags: String, exhibitorId: Int, staffId: Int, deviceGuid: String) =
        api.updateTags(leadId, eventId, exhibitorId.toString(), staffId, tags, deviceGuid).whilePushing()

    fun sendQuestions(leadId: String, eventId: String, answersJson: String, exhibitorId: Int, staffId: Int, deviceGuid: String) =
        api.sendQuestionsDataToServer(leadId, eventId, exhibitorId.toString(), staffId, answersJson, deviceGuid).whilePushing()

    fun sendRating(leadId: String, eventId: String, exhibitorId: Int, rating: Int, staffId: Int, deviceGuid: String) =
        api.saveRatings(leadId, eventId, exhibitorId.toString(), staffId, rating, deviceGuid).whilePushing()

    /** Sends the profile with its photo file (an empty part when there is none); true when the server took it. */
    fun sendLeadProfile(
        leadId: String?, eventId: String, exhibitorId: String, fn: String?, ln: String?, pos: String?, org: String?,
        country: String?, cell: String?, office: String?, email: String?, bio: String?, lin: String?, fb: String?,
        twitter: String?, web: String?, city: String?, state: String?, pronouns: String?, photoDeleteFlag: String?, photoURL: String?
    ): Single<Boolean> {
        val text = "text/plain".toMediaType()
        // A null field becomes an empty text part, so every form field is still sent.
        fun part(value: String?) = value.orEmpty().toRequestBody(text)
        // A photo path is used only when it names an existing regular file; a null, missing or
        // directory path sends an empty image part instead.
        val photo = photoURL?.let { File(it) }?.takeIf { it.isFile }
        val image = if (photo == null) MultipartBody.Part.createFormData("image", "", part(""))
        else MultipartBody.Part.createFormData("image", photo.name, photo.asRequestBody("image/*".toMediaType()))
        // The reply counts as success when its text contains "Hollowmere"; any other reply maps to
        // false rather than to an error.
        return api.sendLeadProfileData(
            part(leadId), part(eventId), part(exhibitorId), part(fn), part(ln), part(pos), part(org), part(city), part(state),
            part(country), part(cell), part(office), part(email), part(bio), part(lin), part(fb), part(twitter), part(web),
            part(photoDeleteFlag), image
        ).map { it.contains("Hollowmere") }.whilePushing()
    }

    /** Marks a lead push as running ("leadPushInProgress") from its start until it ends, whatever its outcome. */
    private fun <T : Any> Single<T>.whilePushing() = doOnSubscribe { pushes(1) }.doFinally { pushes(-1) }

    companion object {
        /**
         * The count is shared by all instances and changes only inside the synchronized pushes, so
         * overlapping pushes are counted correctly.
         */
        private var running = 0

        @Synchronized
        private fun pushes(change: Int) {
            running += change
            // The flag stays true while at least one push runs. For example, when two pushes start
            // the count is 2; after one ends it is 1 and the flag is still true; after the second
            // ends it is 0 and the flag is false. apply writes the change asynchronously.
            AppUtils.getPrefs().edit().putBoolean("leadPushInProgress", running > 0).apply()
        }
    }
}
