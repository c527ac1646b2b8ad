/*
 * Implements the lead repository by combining a local lead store, a remote lead API, account and
 * device settings, and queued LeadSyncWorker jobs into RxJava Singles and Completables. The
 * rating, notes, tags, questions and profile update paths load the local lead and pass it through
 * transformer objects. The companion's response handlers mark the local record as synced when the
 * server reply contains the expected marker. The error handlers save the record unsynced and
 * enqueue a worker job of the matching type. Listing paths sort leads by a chosen field, build
 * section headers from the first character of that field, and zip the two into one result. Most
 * steps are delegated to small function objects chosen by an integer selector.
 */
package app.velrivik

import android.provider.Settings
import app.lead.usecase.LeadFields
import appusers.AppUsersRepository
import com.velnevio.acvsevents.R
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.architecture.data.entity.local.velrivik.LeadEntity
import com.velnevio.mydefaultpname.architecture.data.entity.local.velrivik.VelriVikLicenseEntity
import com.velnevio.mydefaultpname.architecture.data.entity.remote.velrivik.VelriVikLicenseResponse
import com.velnevio.mydefaultpname.architecture.data.entity.remote.velrivik.LeadSubmittedResponse
import com.velnevio.mydefaultpname.architecture.data.exceptions.NoInternetException
import com.velnevio.mydefaultpname.architecture.data.exceptions.NoLeadIdException
import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadSyncWorker
import com.velnevio.mydefaultpname.architecture.domain.model.velrivik.Lead
import hardcoded.HardCodedDataSource
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import localdata.LeadCallable
import localdata.LeadListCallable
import localdata.LeadLocalDataSource
import location.LocationRepository
import logging.LogUtil
import mappers.LeadMapperFunction
import okhttp3.ResponseBody
import prefsdata.SharedPreferenceDataSource
import remotedata.LeadApiClient
import repository.LeadRepository
import dialogs.DataCallable
import sectionizer.Sectionizer
import sections.SectionHeader
import utils.AppUtils
import java.util.Locale
import java.util.UUID

/**
 * [LeadRepository] implementation
 */

class LeadRepositoryImpl(
    private val localDataSource: LeadLocalDataSource,
    private val remoteDataSource: LeadApiClient,
    private val sharedPreferenceDataSource: SharedPreferenceDataSource,
    private val hardCodedDataSource: HardCodedDataSource,
    private val appUsersRepository: AppUsersRepository,
    private val locationRepository: LocationRepository
) : LeadRepository, com.twitter.sdk.android.core.c_2() {

    //vars
    private val eventId = EventScribeApplication.getAppInfoInstance().eventID
    /**
     * The eventId, clientId and accountId fields on these lines are read once, when the repository
     * is constructed. mapLicenseResponse, sendLeadProfile, fetchLicense and the license lookups
     * keep using those values even if the app info or account changes later. Most other methods
     * re-read the ids from EventScribeApplication on every call.
     */
    private val clientId = EventScribeApplication.getAppInfoInstance().clientID
    private val accountId = EventScribeApplication.getAccountDetails().accountID

    companion object {
        @JvmStatic
        fun sendLeadNotes(repository: LeadRepositoryImpl, eventId: String, mode: Int, accountId: Int, notes: String,
                          guid: String, leadAccountId: String): Single<ResponseBody> {
            LogUtil.debug("Sending Lead Notes to server")
            // The remote call takes leadAccountId first and notes before mode, which differs from
            // this method's parameter order, so the arguments must be mapped by position with
            // care.
            return repository.remoteDataSource.sendNotes(leadAccountId, eventId, notes, mode, accountId, guid)
        }

        @JvmStatic
        fun combineSortedSections(repository: LeadRepositoryImpl, filterBySelection: String,
                                  sortedLeads: List<Lead>): Single<*> {
            // Both inputs are computed eagerly at call time, because sectionizeLeads and
            // buildSections do their work before being wrapped in Single.just. Zip then hands the
            // ordered leads and the SectionHeader list to LeadSortCombiner with selector 0.
            // Example: sorted leads keyed A, A, B produce headers (A, 0) and (B, 2).
            val leads = repository.sectionizeLeads(filterBySelection, sortedLeads)
            val sectionStarts = buildSections(filterBySelection, sortedLeads)
            return Single.zip(leads, sectionStarts,
                              LeadSortCombiner(filterBySelection, 0, sortedLeads)
            )
        }

        @JvmStatic
        fun fetchAppUser(repository: LeadRepositoryImpl, scannedBy: Int): Single<*> {
            // The event and client ids are read fresh here instead of from the captured fields.
            // scannedBy is converted to text for the lookup. The result is logged on success or
            // error before LeadMappingFunction 11 maps it.
            val eventId = EventScribeApplication.getAppInfoInstance().eventID
            val clientId = EventScribeApplication.getAppInfoInstance().clientID
            return repository.appUsersRepository.getAppUser(scannedBy.toString(), eventId, clientId)
                .doOnSuccess(LeadLogConsumer(16))
                .doOnError(LeadLogConsumer(17))
                .map(LeadMappingFunction(11))
        }

        /**
         * The three compareLeads* entry points all delegate to compareByField with the same
         * arguments and ignore the repository parameter.
         */
        @JvmStatic
        fun compareLeadsByName(repository: LeadRepositoryImpl, filterBySelection: String, leadA: Lead,
                               leadB: Lead): Int {
            return compareByField(leadA, leadB, filterBySelection)
        }

        @JvmStatic
        fun compareLeadsForSort(repository: LeadRepositoryImpl, filterBySelection: String, leadA: Lead,
                                leadB: Lead): Int {
            return compareByField(leadA, leadB, filterBySelection)
        }

        @JvmStatic
        fun compareLeadsForFilter(repository: LeadRepositoryImpl, filterBySelection: String, leadA: Lead,
                                  leadB: Lead): Int {
            return compareByField(leadA, leadB, filterBySelection)
        }

        private fun compareByField(leadA: Lead, leadB: Lead, filterBySelection: String): Int {
            // The selection is matched against exact, case-sensitive strings, so any other value,
            // including a lowercase "name", falls to the else branch and compares fulln2. stars is
            // compared as text, so with the reversed order "9" comes before "10".
            return when (filterBySelection) {
                "Rating" -> {
                    // Rating compares B to A, so higher star values sort first. Every other field
                    // sorts ascending. A lead with a null value in the chosen field sorts as the
                    // smallest value.
                    compareValues(leadB.stars, leadA.stars)
                }
                "Title" -> {
                    // Title, Org, State and the default branch use the natural String order, which
                    // is case-sensitive. Uppercase letters come before lowercase ones, so "Zoo"
                    // sorts ahead of "apple".
                    compareValues(leadA.pos, leadB.pos)
                }
                "Org" -> {
                    compareValues(leadA.org, leadB.org)
                }
                "State" -> {
                    compareValues(leadA.state, leadB.state)
                }
                "Name" -> {
                    // Only ln is compared here, ignoring case, with a null ln first. Two leads
                    // with the same ln compare as equal whatever their other fields hold.
                    nullsFirst(String.CASE_INSENSITIVE_ORDER).compare(leadA.ln, leadB.ln)
                }
                else -> {
                    compareValues(leadA.fulln2, leadB.fulln2)
                }
            }
        }

        @JvmStatic
        fun sendLeadTags(repository: LeadRepositoryImpl, eventId: String, mode: Int, accountId: Int,
                         actionTags: String, deviceGuid: String, leadAccountId: String
        ): Single<ResponseBody> {
            LogUtil.debug("Sending Lead Tags to server")
            // As with notes, the remote call takes leadAccountId first and actionTags before mode.
            return repository.remoteDataSource.sendTags(leadAccountId, eventId, actionTags, mode,
                                                        accountId, deviceGuid)
        }

        @JvmStatic
        fun sendLeadRating(mode: Int, rating: Int, accountId: Int, repository: LeadRepositoryImpl, eventId: String,
                           guid: String, leadAccountId: String): Single<ResponseBody> {
            LogUtil.debug("Sending Lead Rating to server")
            // The remote call receives mode before rating, in a different order from this method's
            // parameters.
            return repository.remoteDataSource.sendRating(leadAccountId, eventId, mode, rating, accountId, guid)
        }

        @JvmStatic
        fun saveSubmittedLead(repository: LeadRepositoryImpl,
                              response: LeadSubmittedResponse): Single<LeadSubmittedResponse> {
            // Only the response check and its logging run here; no store is written. If the check
            // throws, the Single fails instead of emitting the response.
            val logSaveAction = logSubmittedResponse(response)

            return logSaveAction.andThen(Single.just(response))
        }

        @JvmStatic
        fun handleLeadSubmittedResponse(repository: LeadRepositoryImpl, leadAccountId: Int, leadDateScanned: String,
                                        response: LeadSubmittedResponse): Single<*> {
            // The response check must pass before the local entity for leadAccountId is loaded.
            // LeadSingleTransformer 0 then receives the scan date and the server lead id, and
            // LeadSaveTransformer 2 saves the result. The lead is then read back from the store,
            // so the caller receives what was actually persisted.
            val entity = logSubmittedResponse(response).andThen(repository.getScannedLeadEntity(leadAccountId))

            val leadId = response.leadId.toString()
            val withUserInfo = entity.compose(LeadSingleTransformer(0, leadDateScanned,
                                                                    leadId)
            )

            val save = withUserInfo.compose(LeadSaveTransformer(repository, 2))
                .ignoreElement()

            return save.andThen(repository.getScannedLead(leadAccountId))
        }

        private fun logSubmittedResponse(response: LeadSubmittedResponse): Completable {
            // SubmitResponseCheck runs when the Completable is subscribed. If it throws,
            // doOnComplete is skipped, LeadLogConsumer 4 logs the error and the error is passed
            // downstream.
            val stateCheck = SubmitResponseCheck(response)
            val logSuccessAction = NoServerErrorAction()
            return Completable.fromAction(stateCheck).doOnComplete(logSuccessAction)
                .doOnError(LeadLogConsumer(4))
        }

        // Records the index of the first lead of each section.
        private fun buildSections(filterBySelection: String, leads: List<Lead>): Single<ArrayList<SectionHeader>> {
            val sections = ArrayList<SectionHeader>()
            // Because lastSection starts as an empty string, the first lead with a non-empty key
            // opens a header. A new header opens only where the key changes (ignoring case), so
            // the input must already be sorted by the same field. Unsorted keys A, B, A would give
            // three headers: (A, 0), (B, 1) and (A, 2). A null key never equals text, so a run of
            // leads with null keys gets one header with a null title.
            var lastSection: String? = ""
            for (index in leads.indices) {
                val section = getSectionLetter(leads[index], filterBySelection)
                if (!lastSection.equals(section, ignoreCase = true)) {
                    sections.add(SectionHeader(section, index))
                    lastSection = section
                }
            }
            return Single.just(sections)
        }

        @JvmStatic
        fun sortAndSectionize(repository: LeadRepositoryImpl, filterByName: String,
                              filteredLeads: List<Lead>): Single<*> {
            // This is the same as combineSortedSections except that LeadSortCombiner gets selector
            // 1.
            return Single.zip(
                repository.sectionizeLeads(filterByName, filteredLeads),
                buildSections(filterByName, filteredLeads),
                LeadSortCombiner(filterByName, 1, filteredLeads)
            )
        }

        @JvmStatic
        fun sectionizeByCategory(repository: LeadRepositoryImpl, filteredLeads: List<Lead>): Single<*> {
            // Maps keys "0" to "4" to the field names that compareByField and getSectionLetter
            // recognize. The map is emitted once, and LeadSyncFunction 0 builds the sectioned
            // result from it together with the filtered leads.
            val map = hashMapOf("0" to "Name", "1" to "Title", "2" to "Org",
                                "3" to "State", "4" to "Rating"
            )
            return Single.just(map).concatMap(
                LeadSyncFunction(0, filteredLeads, repository)
            )
        }

        @JvmStatic
        fun sectionLeadsWithCategory(
            repository: LeadRepositoryImpl, filterByName: String, categories: Map<String, String>,
            filteredLeads: List<Lead>
        ): Single<*> {
            // Leads are ordered by filterByName, but the headers come from the field stored under
            // key "0" of categories. The !! throws NullPointerException when that key is missing.
            // With the map built in sectionizeByCategory, key "0" is "Name", so the headers use
            // the first letter of fulln2.
            val orderedLeads = repository.sectionizeLeads(filterByName, filteredLeads)
            val sectionedLeads = buildSections(categories["0"]!!, filteredLeads)
            return Single.zip(
                orderedLeads,
                sectionedLeads,
                LeadListCombiner(filteredLeads, categories, filterByName)
            )
        }

        private fun enqueueSync(syncTypeKey: LeadSyncWorker.LeadSyncWorkerType): Completable {
            // The action runs only when the returned Completable is subscribed, so a job is queued
            // only as part of a chain that includes this step.
            val queueSyncAction = LeadSyncEnqueueAction(syncTypeKey)
            return Completable.fromAction(queueSyncAction)
        }

        @JvmStatic
        fun saveActionTagsResponse(repository: LeadRepositoryImpl, accountId: String, actionTags: String,
                                   responseBody: ResponseBody): Single<Boolean> {
            // ResponseBody.string() reads and closes the whole body, so it can be checked only
            // once. Success means the text contains "Hollowmere". In that case the tags are stored
            // with synced true, TagsSyncUpdatedAction(true) runs after the store completes, and
            // true is emitted. Otherwise this method throws directly rather than returning an
            // error Single.
            if (responseBody.string().contains("Hollowmere")) {
                LogUtil.debug("Action Tags Successfully sent to server")
                val completable = repository.localDataSource.updateTags(accountId, actionTags, true)
                val updateSyncStatus = TagsSyncUpdatedAction(true)
                return completable.doOnComplete(updateSyncStatus)
                    .andThen(Single.just(true))
            }
            else {
                LogUtil.debug("Failed to send Action Tags to server")
                throw Exception("Unable to save Lead Action Tags to server")
            }
        }

        @JvmStatic
        fun handleScannedLeadError(leadAccountId: Int, repository: LeadRepositoryImpl, leadDateScanned: String,
                                   e: Throwable): Single<*> {
            // The local entity is rebuilt with the scan date and no server id, passed through
            // LeadMappingFunction 16, and saved before any decision about the error.
            val updateLeadEntry =
                repository.getScannedLeadEntity(leadAccountId)
                    .compose(LeadSingleTransformer(0, leadDateScanned, null))
            val changeStatus = updateLeadEntry.map(LeadMappingFunction(16))
            val saveLeadEntry =
                changeStatus.compose(LeadSaveTransformer(repository, 2))

            val queueSync = saveLeadEntry.ignoreElement()
                .andThen(enqueueSync(LeadSyncWorker.LeadSyncWorkerType.SCANNED_LEAD))

            // On no connection or a missing lead id, resume with the locally saved lead.
            val resumeWithSavedLead = if (e is NoInternetException || e is NoLeadIdException) {
                repository.getScannedLead(leadAccountId)
            }
            else {
                // The message is concatenated into the log text, so a null message is logged as
                // "null".
                LogUtil.debug("throwing exception " + e.message + " to display in the activity")
                Single.error<Any>(e)
            }

            // The save and the SCANNED_LEAD enqueue always run first, whatever the error type.
            // Only afterwards does the chain either emit the saved lead or fail with the original
            // error, so an unexpected error still leaves a job queued.
            return queueSync.andThen(resumeWithSavedLead)
        }

        @JvmStatic
        fun saveLeadLocally(repository: LeadRepositoryImpl, leadEntry: LeadEntity): Single<LeadEntity> {
            // updateLead must complete before the same entity instance is emitted. A storage error
            // fails the Single and nothing is emitted.
            return repository.localDataSource.updateLead(leadEntry).andThen(Single.just(leadEntry))
        }

        @JvmStatic
        fun saveLicenseEntity(repository: LeadRepositoryImpl,
                              licenseEntity: VelriVikLicenseEntity): Single<VelriVikLicenseEntity> {
            // The license is emitted only after the store's Completable finishes. A failed save
            // surfaces as the Single's error.
            return repository.localDataSource
                .saveLicense(licenseEntity)
                .andThen(Single.just(licenseEntity))
        }

        @JvmStatic
        fun handleRatingResponse(repository: LeadRepositoryImpl, accountId: String, rating: Int,
                                 responseBody: ResponseBody): Single<Boolean> {

            // This uses the same single-read marker check as the tags handler. On success the
            // rating is stored with synced true and RatingSyncUpdatedAction(true) runs; otherwise
            // an Exception is thrown.
            if (responseBody.string().contains("Hollowmere")) {

                LogUtil.debug("Rating Successfully sent to server")
                val completable = repository.localDataSource.updateLeadRating(
                    accountId, rating, true
                )
                val setSyncStatus = RatingSyncUpdatedAction(true)
                return completable.doOnComplete(setSyncStatus).andThen(Single.just(true))
            }
            else {
                LogUtil.debug("Failed to send Rating to server")
                throw Exception("Unable to save Lead Rating to server")
            }
        }

        @JvmStatic
        fun handleNotesResponse(repository: LeadRepositoryImpl, accountId: String, notes: String,
                                responseBody: ResponseBody): Single<Boolean> {

            // This uses the same marker check. On success the notes are stored with synced true
            // before true is emitted; a body without the marker throws.
            if (responseBody.string().contains("Hollowmere")) {

                LogUtil.debug("Notes Successfully sent to server")
                val completable = repository.localDataSource.updateNotes(
                    accountId, notes, true
                )
                val setSyncStatus = NotesSyncUpdatedAction(true)
                return completable.doOnComplete(setSyncStatus).andThen(Single.just(true))
            }
            else {
                LogUtil.debug("Failed to send Notes to server")
                throw Exception("Unable to save Lead Notes to server")
            }
        }

        @JvmStatic
        fun handleQuestionsResponse(repository: LeadRepositoryImpl, accountId: String, questions: String,
                                    responseBody: ResponseBody): Single<Boolean> {

            // This uses the same marker check for questions. On success they are stored with
            // synced true and QuestionsSyncUpdatedAction(true) runs.
            if (responseBody.string().contains("Hollowmere")) {

                LogUtil.debug("Questions Successfully sent to server")
                val completable = repository.localDataSource.updateQuestions(
                    accountId, questions, true
                )
                val setSyncStatus = QuestionsSyncUpdatedAction(true)
                return completable.doOnComplete(setSyncStatus).andThen(Single.just(true))
            }
            else {
                LogUtil.debug("Failed to send questions to server")
                throw Exception("Unable to send Lead questions to server")
            }
        }

        @JvmStatic
        fun handleLeadProfileResponse(lead: Lead, repository: LeadRepositoryImpl,
                                      responseBody: Boolean): Single<Boolean> {

            // Here the flag is the Boolean result of sendLeadProfile, not a body. On true, the
            // caller's own Lead object is set to sync = true before conversion, so anyone holding
            // that Lead sees the change. The entity is then saved with LeadSaveTransformer 2 and
            // true is emitted.
            if (responseBody) {
                LogUtil.debug("Successfully sent lead profile to server")
                lead.sync = true
                return Single.just(lead.transformToEntity())
                    .compose(LeadSaveTransformer(repository, 2)).ignoreElement()
                    .andThen(Single.just(true))
            }
            else {
                LogUtil.debug("Failed to send lead profile to server")
                throw Exception("Unable to save lead profile to server")
            }
        }

        @JvmStatic
        fun handleLeadProfileError(lead: Lead, repository: LeadRepositoryImpl, throwable: Throwable): Single<*> {
            LogUtil.debug("handleLeadProfileExceptions")

            // The caller's Lead is set to sync = false, saved, and a LEAD_EDIT job is queued. Only
            // after that does LeadErrorCallable 2 produce the result from the throwable.
            lead.sync = false
            val queueSync = Single.just(lead.transformToEntity()).compose(LeadSaveTransformer(repository, 2))
                .ignoreElement().andThen(enqueueSync(LeadSyncWorker.LeadSyncWorkerType.LEAD_EDIT))

            return queueSync.andThen(Single.fromCallable(LeadErrorCallable(2, throwable)))
        }

        @JvmStatic
        fun handleLeadNotesError(repository: LeadRepositoryImpl, accountId: String, notes: String,
                                 throwable: Throwable): Single<*> {
            LogUtil.debug("handleLeadNotesExceptions")
            // The notes are stored unsynced, then NotesSyncUpdatedAction(false) runs, then a NOTES
            // job is queued. Only after all three does LeadErrorCallable 3 produce the emitted
            // value. A failed store skips both the action and the queueing.
            val completable = repository.localDataSource.updateNotes(
                accountId, notes, false
            )
            val setSyncStatus = NotesSyncUpdatedAction(false)
            val queueSync = completable.doOnComplete(setSyncStatus)
                .andThen(enqueueSync(LeadSyncWorker.LeadSyncWorkerType.NOTES))

            return queueSync.andThen(Single.fromCallable(LeadErrorCallable(3, throwable)))
        }

        /**
         * When an error occurs, save the record locally and queue it up to be
         * force synced later.
         */
        @JvmStatic
        fun handleLeadActionTagsError(
            repository: LeadRepositoryImpl, accountId: String, tags: String, throwable: Throwable
        ): Single<*> {
            LogUtil.debug("handleLeadActionTagsExceptions")

            val completable = repository.localDataSource.updateTags(accountId, tags, false)
            val setSyncStatus = TagsSyncUpdatedAction(false)
            val queueSync = completable.doOnComplete(setSyncStatus)
                .andThen(enqueueSync(LeadSyncWorker.LeadSyncWorkerType.TAGS))

            // Each error handler passes its own selector to LeadErrorCallable: 0 for questions, 1
            // for tags, 2 for profile, 3 for notes and 4 for rating.
            return queueSync.andThen(Single.fromCallable(LeadErrorCallable(1, throwable)))
        }

        @JvmStatic
        fun fetchLocalLeadsOnNoInternet(repository: LeadRepositoryImpl, eventId: String, clientId: String,
                                        throwable: Throwable): Single<*> {
            // Only NoInternetException falls back to local data; any other throwable is rethrown
            // unchanged. On fallback the store is read on subscription with LeadListCallable
            // selector 6. The value read is expanded by LeadMappingFunction 13 into a stream, and
            // toList collects that stream into one list.
            if (throwable is NoInternetException) {
                return Single.fromCallable(
                    LeadListCallable(repository.localDataSource, eventId, clientId, 6)
                )
                    .toObservable().flatMap(LeadMappingFunction(13)).toList()
            } else {
                throw throwable
            }
        }

        @JvmStatic
        fun sendLeadQuestions(repository: LeadRepositoryImpl, eventId: String, mode: Int, accountId: Int,
                              questions: String, deviceGuid: String, leadAccountId: String
        ): Single<ResponseBody> {
            LogUtil.debug("Sending Lead questions to server")
            // The remote call takes leadAccountId first and questions before mode, in a different
            // order from this method's parameters.
            return repository.remoteDataSource.sendQuestions(leadAccountId, eventId, questions, mode, accountId,
                                                             deviceGuid)
        }

        @JvmStatic
        fun handleLeadQuestionsError(
            repository: LeadRepositoryImpl, accountId: String, questions: String, throwable: Throwable
        ): Single<*> {
            LogUtil.debug("handleLeadQuestionsExceptions")
            val completable = repository.localDataSource.updateQuestions(
                accountId, questions, false
            )
            val setSyncStatus = QuestionsSyncUpdatedAction(false)
            // The questions are stored unsynced and QuestionsSyncUpdatedAction(false) runs. A
            // QUESTIONS job is queued only if the store completes.
            val queueSync = completable.doOnComplete(setSyncStatus)
                .andThen(enqueueSync(LeadSyncWorker.LeadSyncWorkerType.QUESTIONS))
            return queueSync.andThen(Single.fromCallable(LeadErrorCallable(0, throwable)))
        }

        @JvmStatic
        fun handleLeadRatingError(
            rating: Int, repository: LeadRepositoryImpl, accountId: String, throwable: Throwable
        ): Single<*> {
            LogUtil.debug("handleLeadRatingExceptions")
            val completable = repository.localDataSource.updateLeadRating(
                accountId,
                rating, false
            )
            val setSyncStatus = RatingSyncUpdatedAction(false)
            // The rating is stored unsynced and RatingSyncUpdatedAction(false) runs. A RATING job
            // is queued before LeadErrorCallable 4 builds the result.
            val queueSync = completable.doOnComplete(setSyncStatus)
                .andThen(enqueueSync(LeadSyncWorker.LeadSyncWorkerType.RATING))
            return queueSync.andThen(Single.fromCallable(LeadErrorCallable(4, throwable)))
        }

        @JvmStatic
        fun saveAndFetchLeads(repository: LeadRepositoryImpl, eventId: String, clientId: String,
                              leadList: List<LeadEntity>): Single<*> {
            // Writing the list must complete before the read starts. The read uses the same
            // LeadListCallable selector 6 as the offline fallback but maps with
            // LeadMappingFunction 10.
            return repository.saveLeadList(leadList).andThen(
                Single.fromCallable(
                    LeadListCallable(
                        repository.localDataSource, eventId, clientId,
                        6
                    )
                )
            )
                .toObservable().flatMap(LeadMappingFunction(10)).toList()
        }

        /**
         * Checks the fields:
         * - First
         * - Last
         * - Suffix
         * - Institution
         * - Title
         * - Credentials
         * - City
         * - State
         * - Country
         * - Bio
         */
        @JvmStatic
        fun matchesTextFilter(repository: LeadRepositoryImpl, textFilter: String, lead: Lead): Boolean {
            // One matching field is enough. Matching is a case-sensitive substring search: "Smi"
            // matches an ln of "Smith" but "smi" does not. Null or empty fields never match. An
            // empty filter matches every lead that has at least one non-empty listed field,
            // because contains("") is true.
            return (containsText(lead.fn, textFilter)
                || containsText(lead.ln, textFilter)
                || containsText(lead.suff, textFilter)
                || containsText(lead.org, textFilter)
                || containsText(lead.pos, textFilter)
                || containsText(lead.cred, textFilter)
                || containsText(lead.city, textFilter)
                || containsText(lead.state, textFilter)
                || containsText(lead.country, textFilter)
                || containsText(lead.bio, textFilter))
        }

        private fun containsText(value: String?, textFilter: String): Boolean {
            // isNullOrEmpty smart-casts value to a non-null String, so the else branch can call
            // contains without a null check.
            return if (value.isNullOrEmpty()) {
                false
            } else {
                value.contains(textFilter)
            }
        }

        @JvmStatic
        fun matchesFullNameFilter(repository: LeadRepositoryImpl, textFilter: String, lead: Lead): Boolean {
            // Each single-field matcher uses the same case-sensitive substring rule as
            // matchesTextFilter, limited to one field.
            return containsText(lead.fulln2, textFilter)
        }

        @JvmStatic
        fun matchesRatingFilter(repository: LeadRepositoryImpl, textFilter: String, lead: Lead): Boolean {
            // stars is held as text, so this is a substring test: the filter "4" matches a stars
            // value of "4" and also one of "14".
            return containsText(lead.stars, textFilter)
        }

        @JvmStatic
        fun matchesOrgFilter(repository: LeadRepositoryImpl, textFilter: String, lead: Lead): Boolean {
            return containsText(lead.org, textFilter)
        }

        @JvmStatic
        fun matchesStateFilter(repository: LeadRepositoryImpl, textFilter: String, lead: Lead): Boolean {
            return containsText(lead.state, textFilter)
        }

        @JvmStatic
        fun matchesTitleFilter(repository: LeadRepositoryImpl, textFilter: String, lead: Lead): Boolean {
            return containsText(lead.pos, textFilter)
        }

        @JvmStatic
        fun getSectionKey(repository: LeadRepositoryImpl, filterBySelection: String, lead: Lead): String? {
            // This exposes the per-lead section key so code outside the companion can compute it
            // for a given selection.
            return getSectionLetter(lead, filterBySelection)
        }

        private fun getSectionLetter(lead: Lead, filterBySelection: String): String? {
            // The selection names match compareByField's branches. Name and any unknown selection
            // both key on fulln2, so a fulln2 of "adams" gives the key "A".
            val sectionValue = when (filterBySelection) {
                "Rating" -> {
                    lead.stars
                }
                "Title" -> {
                    lead.pos
                }
                "Org" -> {
                    lead.org
                }
                "State" -> {
                    lead.state
                }
                "Name" -> {
                    lead.fulln2
                }
                else -> {
                    lead.fulln2
                }
            }
            // The section key is only the first character, uppercased with Locale.ROOT so the
            // result does not depend on the device language. A null field gives a null key and an
            // empty one an empty key instead of throwing.
            return sectionValue?.take(1)?.uppercase(Locale.ROOT)
        }

        @JvmStatic
        fun saveLicense(repository: LeadRepositoryImpl, licenseEntity: VelriVikLicenseEntity): Completable {
            // Returns the store's Completable unchanged; unlike saveLicenseEntity, it emits no
            // entity.
            return repository.localDataSource.saveLicense(licenseEntity)
        }

        @JvmStatic
        fun mapLicenseResponse(repository: LeadRepositoryImpl,
                               response: VelriVikLicenseResponse): VelriVikLicenseEntity {
            // Only licenseId comes from the response. The account, event and client ids are the
            // values captured when the repository was built, not the current ones.
            val entity = VelriVikLicenseEntity()
            entity.accountId = repository.accountId
            entity.eventId = repository.eventId
            entity.clientId = repository.clientId
            entity.licenseId = response.licenseId
            return entity
        }

        @JvmStatic
        fun sendLeadProfile(exhibitorId: Int, repository: LeadRepositoryImpl, lead: Lead): Single<Boolean> {
            // The 21 arguments are positional, so their order must match the remote client's
            // signature exactly. eventId is the captured field, and exhibitorId is sent as text.
            return repository.remoteDataSource.sendLeadProfile(
                lead.id, repository.eventId, exhibitorId.toString(), lead.fn, lead.ln, lead.pos, lead.org,
                lead.country, lead.cell, lead.office, lead.email, lead.bio, lead.lin, lead.fb, lead.twitter,
                lead.web, lead.city, lead.state, lead.pronouns, lead.photoDeleteFlag, lead.photoURL
            )
        }

        @JvmStatic
        fun submitLeadEntity(repository: LeadRepositoryImpl, leadEntity: LeadEntity): Single<*> {
            // id is the server id as text, and toInt() below throws NumberFormatException for
            // non-numeric text. Example: "42" only maps through LeadMappingFunction 14, while
            // null, "", "0" or "-3" take the full submit path.
            val savedlead = leadEntity.id

            // A lead with a server id only needs mapping.
            return if (!savedlead.isNullOrEmpty() && savedlead.toInt() > 0) {
                Single.just(leadEntity).map(LeadMappingFunction(14))
            } else {
                // Both !! operators throw NullPointerException when accountID or leadDateScanned
                // is null, before any network call is built.
                val leadAccountId = leadEntity.accountID!!
                val leadDateScanned = leadEntity.leadDateScanned!!
                val eventId = EventScribeApplication.getAppInfoInstance().eventID
                val accountId = EventScribeApplication.getAccountDetails().accountID
                val exhibitorId = EventScribeApplication.getAccountDetails().leadJsonObject.settings.exhibitorId
                val staffId = EventScribeApplication.getAccountDetails().leadJsonObject.settings.staffId
                // ANDROID_ID is sent to the server as the device guid.
                val guid = Settings.Secure.getString(
                    EventScribeApplication.getInstance().contentResolver,
                    Settings.Secure.ANDROID_ID
                )
                val deviceName = AppUtils.getDeviceName()
                // A new random UUID is made on every call, so submitting the same entity again
                // sends a different leadGuid.
                val leadGuid = UUID.randomUUID().toString()

                val ensureSectionsCompleteAction = com.twitter.sdk.android.core.c_2.l()

                // OptionalStringCallable runs with null and selector 0 on subscription.
                // VelriVikMapper 5 then maps its value to the one the next step treats as
                // licenseId, and success and error are both logged.
                val userIdOptional = Single.fromCallable(OptionalStringCallable(null, 0))

                val remoteDataSource = userIdOptional
                    .concatMap(VelriVikMapper(repository, 5))
                    .doOnSuccess(LeadLogConsumer(18))
                    .doOnError(LeadLogConsumer(19))
                // The remote step starts only after the leading Completable completes. If that
                // Completable fails, nothing is sent.
                val orError = ensureSectionsCompleteAction.andThen(remoteDataSource)

                // The previous step must emit a String. The cast throws ClassCastException
                // otherwise, and sendLeadToServer then needs it to parse as an Int.
                val advancedByErrorOrCallThePhoneScoring = orError.concatMap { licenseId ->
                    sendLeadToServer(
                        repository, eventId, exhibitorId, accountId, staffId, guid,
                        deviceName, leadAccountId, leadGuid, leadDateScanned, licenseId as String
                    )
                }

                // After sending, LeadMapTransformer 1 receives the original entity along with the
                // server result. LeadSaveTransformer 2 saves it, and LeadMappingFunction 14 maps
                // it, the same final mapping as the already-submitted branch.
                advancedByErrorOrCallThePhoneScoring
                    .compose(LeadMapTransformer(leadEntity, 1))
                    .compose(LeadSaveTransformer(repository, 2))
                    .map(LeadMappingFunction(14))
            }
        }

        @JvmStatic
        fun sendLeadToServer(repository: LeadRepositoryImpl, eventId: String, exhibitorId: Int, accountId: String,
                              staffId: Int, deviceGuid: String, deviceName: String, leadAccountId: String,
                              leadGuid: String, leadDateScanned: String, licenseId: String
        ): Single<*> {
            LogUtil.debug("sending lead data to server")

            // leadAccountId and licenseId are parsed with toInt(), which throws
            // NumberFormatException on non-numeric text before the request is made. The reply goes
            // through VelriVikMapper 6.
            return repository.remoteDataSource.sendLead(
                eventId, exhibitorId, accountId, staffId, deviceGuid,
                deviceName, leadAccountId.toInt(), licenseId.toInt(),
                leadGuid, leadDateScanned
            )
                .concatMap(VelriVikMapper(repository, 6))
        }
    }

    private fun sectionizeLeads(filterBySelection: String, filteredLeads: List<Lead>) =
        Single.just(Sectionizer(7, filteredLeads, LeadFilter(6, this, filterBySelection)).build())

    private fun getLeadById(id: String): Single<LeadEntity> {
        // fromCallable defers the local read until subscription. The outcome is logged with
        // consumers 0 and 1.
        return Single.fromCallable(LeadCallable(0, localDataSource, id))
            .doOnSuccess(LeadLogConsumer(0)).doOnError(LeadLogConsumer(1))
    }

    private fun getLeadEntityOrFetch(accountId: String): Single<*> {
        // Looks up the lead by account id and passes the result through LeadSaveTransformer with
        // selector 0. The rating, notes, tags, questions and profile update paths all start here.
        return getLeadById(accountId).compose(LeadSaveTransformer(this, 0))
    }

    private fun getScannedLead(leadAccountId: Int): Single<*> {
        // The stored scanned lead is converted with LeadEntityToSyncMapper for this leadAccountId,
        // and each outcome is logged.
        return getScannedLeadEntity(leadAccountId)
            .map(LeadEntityToSyncMapper(leadAccountId))
            .doOnSuccess(LeadLogConsumer(5))
            .doOnError(LeadLogConsumer(6))
    }

    private fun getScannedLeadEntity(leadAccountId: Int): Single<LeadEntity> {
        // A failed local lookup is not passed on directly. LeadErrorMapper 0 supplies the
        // replacement for this leadAccountId, and only that result or its error reaches the
        // logging consumers.
        return getLeadById(leadAccountId.toString())
            .onErrorResumeNext(LeadErrorMapper(this, leadAccountId, 0))
            .doOnSuccess(LeadLogConsumer(7))
            .doOnError(LeadLogConsumer(8))
    }

    /**
     * Reads with the captured ids. It runs the same store query as getLicenseEntity but maps with
     * LeadMappingFunction 25 instead of 4.
     */
    fun loadLicenseEntity(): Single<Any> =
        localDataSource.getLicenseEntity(eventId, clientId, accountId).map(LeadMappingFunction(25))

    //region public methods
    override fun filterLead(lead: Lead, text: String, field: LeadFields): Boolean =
        LeadFilter(field.filterType, this, text).test(lead)

    /**
     * The cast is unchecked, so a wrong element type in the result of LeadSortFunction 0 would
     * only surface where the list is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun groupSortLeads(leads: List<Lead>, filterBy: String): Single<List<Lead>> =
        LeadSortFunction(0, this, filterBy).apply(leads) as Single<List<Lead>>

    /**
     * This call fetches the lead list from the remote source. dataRootUrl holds the exhibitorId
     * setting and appId holds the staffId setting. The request starts only after the leading
     * Completable completes.
     */
    override fun fetchMenuInfo(): Single<Any> {
        val eventId = EventScribeApplication.getAppInfoInstance().eventID
        val clientId = EventScribeApplication.getAppInfoInstance().clientID
        val dataRootUrl = EventScribeApplication.getAccountDetails().leadJsonObject.settings.exhibitorId
        val appId = EventScribeApplication.getAccountDetails().leadJsonObject.settings.staffId
        val deviceGuid = Settings.Secure.getString(
            EventScribeApplication.getInstance().contentResolver,
            Settings.Secure.ANDROID_ID
        )
        return com.twitter.sdk.android.core.c_2.l().andThen(
            remoteDataSource.fetchLeadList(
                eventId, clientId, dataRootUrl, appId, deviceGuid
            )
        )
    }

    override fun getStartupData(): Single<Any> {
        // Inline JSON lists menu buttons, each with an image name, heading, accessibility label
        // and action code. It is zipped with the event's OptionalStringCallable result and the
        // scan mode, and LeadMapperFunction 1 builds the result. A failure in any source fails the
        // whole zip.
        val mockJson = """
          {
            "imageUrl": "https://www.media.example/uploads/imageLibrary/1-NavMenuIcons",
            "barImage": "navbar-StandardCharcoal.png",
            "barColorRGBA": "255.0,0.0,0.0,0.9",
            "loadImage": true,
            "hsMenuBtns": [
              {
                "imageName": "100px-Back.png",
                "heading": "Back",
                "accessibilityLabel": "Back",
                "action": 1000
              },
              {
                "imageName": "menu-Message-100px.png",
                "heading": "Check Wi-Fi",
                "accessibilityLabel": "Check Wifi",
                "webLink": "https://www.google.com/search?q=speed+test",
                "action": 1001
              },
              {
                "imageName": "100px-Stats.png",
                "heading": "Stats",
                "accessibilityLabel": "Statistics",
                "action": 121
              },
              {
                "imageName": "100px-Time.png",
                "heading": "Time",
                "accessibilityLabel": "Time",
                "action": 1002
              },
              {
                "imageName": "RequestInfo-100px.png",
                "heading": "Instructions",
                "accessibilityLabel": "Instructions",
                "action": 108
              }
            ]
          }
        """.trimIndent()

        val singleHsJson = Single.just(mockJson)
        val eventId = EventScribeApplication.getAppInfoInstance().eventID
        val singleLeads = Single.fromCallable(OptionalStringCallable(eventId, 1))
        // DataCallable 3 is the same scan-mode read that getScanMode and setScanMode return.
        val singleScanMode = Single.fromCallable(DataCallable(3))

        return Single.zip(
            singleHsJson, singleLeads, singleScanMode,
            LeadMapperFunction(1)
        )
    }

    override fun getLead(leadId: String): Single<Any> {
        val eventId = EventScribeApplication.getAppInfoInstance().eventID
        val clientId = EventScribeApplication.getAppInfoInstance().clientID
        // Reads the lead only from the local store, mapped with LeadMappingFunction 3.
        // getLeadDetails runs the same query with mapping 9.
        return localDataSource.fetchLead(eventId, clientId, leadId).map(LeadMappingFunction(3))
    }

    override fun fetchLicense(guid: String, deviceName: String): Single<Any> {
        // After the leading Completable, the server license is mapped into a local record with the
        // captured ids, saved with LeadSaveTransformer 1, and mapped with LeadMappingFunction 4.
        // That is the same mapping getLicenseEntity applies to the stored record.
        return com.twitter.sdk.android.core.c_2.l()
            .andThen(
                remoteDataSource.getLicense(
                    eventId,
                    EventScribeApplication.getAccountDetails().leadJsonObject.settings.exhibitorId,
                    clientId,
                    EventScribeApplication.getAccountDetails().leadJsonObject.settings.staffId,
                    accountId,
                    guid,
                    deviceName
                )
            )
            .map(LeadSyncMapper(accountId, eventId, clientId))
            .compose(LeadSaveTransformer(this, 1))
            .map(LeadMappingFunction(4))
    }

    override fun getLicenseEntity(): Single<Any> {
        val single = localDataSource.getLicenseEntity(eventId, clientId, accountId)
        return single.map(LeadMappingFunction(4))
    }

    override fun getScanMode(): Single<Any> {
        // The scan mode is read through DataCallable 3 only when the Single is subscribed.
        return Single.fromCallable(DataCallable(3))
    }

    override fun registerDeviceLicense(deviceGuid: String, deviceName: String): Single<Any> {
        val eventId = EventScribeApplication.getAppInfoInstance().eventID
        val clientId = EventScribeApplication.getAppInfoInstance().clientID
        val accountId = EventScribeApplication.getAccountDetails().accountID
        val exhibitorId = EventScribeApplication.getAccountDetails().leadJsonObject.settings.exhibitorId
        val staffId = EventScribeApplication.getAccountDetails().leadJsonObject.settings.staffId
        // The ids are read fresh here. The registration reply goes to LicenseResponseHandler with
        // the same ids that were sent, then to LeadMappingFunction 2.
        return com.twitter.sdk.android.core.c_2.l().andThen(
            remoteDataSource.registerDevice(
                eventId,
                exhibitorId,
                clientId,
                staffId,
                accountId,
                deviceGuid,
                deviceName
            )
        ).concatMap(LicenseResponseHandler(eventId, accountId, clientId, this))
            .map(LeadMappingFunction(2))
    }

    override fun saveLeadList(leadList: List<LeadEntity>): Completable {
        // Delegates to the store; saveAndFetchLeads relies on this Completable finishing before it
        // reads back.
        return localDataSource.saveLeads(leadList)
    }

    override fun updateLeadQuestions(leadAccountId: String, answerJson: String): Single<Any> {
        // Questions, notes and tags share one shape. Each loads the lead, sends it through
        // LeadAnswerTransformer with selector 0, 1 or 2, then applies two LeadUpdateTransformer
        // steps with the pairs 0 and 1, 2 and 3, or 4 and 5, in that order.
        val single = com.twitter.sdk.android.core.c_2.l().andThen(getLeadEntityOrFetch(leadAccountId))
        val deviceGuid = Settings.Secure.getString(
            EventScribeApplication.getInstance().contentResolver,
            Settings.Secure.ANDROID_ID
        )
        val eventId = EventScribeApplication.getAppInfoInstance().eventID
        val exhibitorId = EventScribeApplication.getAccountDetails().leadJsonObject.settings.exhibitorId
        val staffId = EventScribeApplication.getAccountDetails().leadJsonObject.settings.staffId
        return single.compose(LeadAnswerTransformer(exhibitorId, staffId, 0, this, eventId, answerJson, deviceGuid))
            .compose(LeadUpdateTransformer(this, leadAccountId, answerJson, 0))
            .compose(LeadUpdateTransformer(this, leadAccountId, answerJson, 1))
    }

    override fun updateLeadRatings(rating: Int, accountId: String): Single<Any> {
        val single = com.twitter.sdk.android.core.c_2.l().andThen(getLeadEntityOrFetch(accountId))
        val eventId = EventScribeApplication.getAppInfoInstance().eventID
        val deviceGuid = Settings.Secure.getString(
            EventScribeApplication.getInstance().contentResolver,
            Settings.Secure.ANDROID_ID
        )
        val exhibitorId = EventScribeApplication.getAccountDetails().leadJsonObject.settings.exhibitorId
        val staffId = EventScribeApplication.getAccountDetails().leadJsonObject.settings.staffId
        // Rating uses its own ConcatMapTransformer for the send, then LeadErrorTransformer
        // selector 2 before selector 1, passing both the rating and the account id.
        return single.compose(ConcatMapTransformer(this, eventId, exhibitorId, staffId, rating, deviceGuid))
            .compose(LeadErrorTransformer(rating, 2, this, accountId))
            .compose(LeadErrorTransformer(rating, 1, this, accountId))
    }

    override fun sendScannedLead(
        eventId: String, exhibitorId: Int, accountId: String, staffId: Int,
        deviceGuid: String, deviceName: String, leadAccountId: Int,
        licenseId: Int, leadGuid: String, leadDateScanned: String
    ): Single<Any> {
        val sendLeadData = SendLeadDataAction()
        // SendLeadDataAction runs when the leading Completable completes, before the remote
        // sendLead is subscribed. The reply then goes to LeadSubmitMapper 0 and
        // LeadErrorTransformer, which both receive leadAccountId and the scan date.
        val setLeadAsPosted = com.twitter.sdk.android.core.c_2.l().doOnComplete(sendLeadData)

        val get = remoteDataSource.sendLead(
            eventId, exhibitorId, accountId, staffId, deviceGuid, deviceName,
            leadAccountId, licenseId, leadGuid, leadDateScanned
        )
        val add = setLeadAsPosted.andThen(get)
        return add.concatMap(LeadSubmitMapper(leadAccountId, 0, this, leadDateScanned))
            .compose(LeadErrorTransformer(leadAccountId, this, leadDateScanned))
    }

    override fun updateLeadProfile(lead: Lead): Single<Any> {
        // accountID!! throws NullPointerException at call time, before the chain exists, if the
        // lead has no account id. The caller's Lead then goes to LeadMapTransformer 0, and
        // LeadProfileTransformer receives the current exhibitorId. LeadTransformer 1 runs before
        // LeadTransformer 0.
        return com.twitter.sdk.android.core.c_2.l()
            .andThen(getLeadEntityOrFetch(lead.accountID!!))
            .compose(LeadMapTransformer(lead, 0))
            .compose(LeadProfileTransformer(this,
                                             EventScribeApplication.getAccountDetails()
                                                 .leadJsonObject.settings.exhibitorId
            ))
            .compose(LeadTransformer(1, this, lead))
            .compose(LeadTransformer(0, this, lead))
    }

    override fun setScanMode(shouldProcess: Boolean): Single<Any> {
        val prefs = AppUtils.getPrefs()
        val prefsEditor = prefs.edit()
        // apply writes to disk asynchronously but updates the in-memory preferences at once. The
        // returned Single then reads the scan mode through DataCallable 3.
        prefsEditor.putBoolean("velriVikScanMode", shouldProcess)
        prefsEditor.apply()

        return Single.fromCallable(DataCallable(3))
    }

    override fun updateLeadTags(accountId: String, actionTags: String): Single<Any> {
        val single = com.twitter.sdk.android.core.c_2.l().andThen(getLeadEntityOrFetch(accountId))
        val eventId = EventScribeApplication.getAppInfoInstance().eventID
        val deviceGuid = Settings.Secure.getString(
            EventScribeApplication.getInstance().contentResolver,
            Settings.Secure.ANDROID_ID
        )
        val exhibitorId = EventScribeApplication.getAccountDetails().leadJsonObject.settings.exhibitorId
        val staffId = EventScribeApplication.getAccountDetails().leadJsonObject.settings.staffId
        return single.compose(LeadAnswerTransformer(exhibitorId, staffId, 2, this, eventId, actionTags, deviceGuid))
            .compose(LeadUpdateTransformer(this, accountId, actionTags, 4))
            .compose(LeadUpdateTransformer(this, accountId, actionTags, 5))
    }

    override fun updateLead(lead: Lead): Single<Any> {
        // The caller's Lead is set to sync = false before saving. A storage error is turned into a
        // value by LeadMappingFunction 1 instead of failing the Single.
        lead.sync = false
        val entity = lead.transformToEntity()
        return localDataSource.updateLead(entity).andThen(Single.just(true))
            .onErrorReturn(LeadMappingFunction(1))
    }

    override fun updateLeadNotes(accountId: String, notes: String): Single<Any> {
        val single = com.twitter.sdk.android.core.c_2.l().andThen(getLeadEntityOrFetch(accountId))
        val deviceGuid = Settings.Secure.getString(
            EventScribeApplication.getInstance().contentResolver,
            Settings.Secure.ANDROID_ID
        )
        val eventId = EventScribeApplication.getAppInfoInstance().eventID
        val exhibitorId = EventScribeApplication.getAccountDetails().leadJsonObject.settings.exhibitorId
        val staffId = EventScribeApplication.getAccountDetails().leadJsonObject.settings.staffId
        // Notes use LeadAnswerTransformer selector 1 and the update pair 2 and 3, following the
        // shared update shape.
        return single.compose(LeadAnswerTransformer(exhibitorId, staffId, 1, this, eventId, notes, deviceGuid))
            .compose(LeadUpdateTransformer(this, accountId, notes, 2))
            .compose(LeadUpdateTransformer(this, accountId, notes, 3))
    }

    override fun getLeadDetails(leadId: String): Single<Any> {
        val eventId = EventScribeApplication.getAppInfoInstance().eventID
        val clientId = EventScribeApplication.getAppInfoInstance().clientID
        return localDataSource.fetchLead(eventId, clientId, leadId).map(LeadMappingFunction(9))
    }

    override fun getLeadEntity(leadId: String): Single<Any> {
        // Unlike getLead, this reads by id through LeadCallable 0 without the event or client id,
        // and maps with LeadMappingFunction 12.
        return Single.fromCallable(LeadCallable(0, localDataSource, leadId))
            .map(LeadMappingFunction(12))
    }

    override fun getLeadFormData(leadId: String): Single<Any> {
        val eventId = EventScribeApplication.getAppInfoInstance().eventID
        val clientId = EventScribeApplication.getAppInfoInstance().clientID
        val leadEntitySource = localDataSource.fetchLead(eventId, clientId, leadId)
        // Three sources are zipped: the stored lead, the countries and states, and the pronouns
        // string array. A failure in any of them fails the form data.
        val countriesAndStatesSource = locationRepository.getCountriesAndStates()
        val pronounsSource =
            Single.just(
                EventScribeApplication.getInstance().resources
                    .getStringArray(R.array.pronouns_list).toList()
            )

        return Single.zip(
            leadEntitySource, countriesAndStatesSource, pronounsSource,
            LeadMapperFunction(2)
        )
    }

    override fun syncLeads(): Single<Any> {
        val eventId = EventScribeApplication.getAppInfoInstance().eventID
        val clientId = EventScribeApplication.getAppInfoInstance().clientID
        val deviceGuid = Settings.Secure.getString(
            EventScribeApplication.getInstance().contentResolver,
            Settings.Secure.ANDROID_ID
        )
        val exhibitorId = EventScribeApplication.getAccountDetails().leadJsonObject.settings.exhibitorId
        val staffId = EventScribeApplication.getAccountDetails().leadJsonObject.settings.staffId
        // onErrorResumeNext sits after the fetch, LeadListMapper 0 and LeadResultHandler 1. An
        // error anywhere in those steps is therefore replaced by the result of handler 2.
        // VelriVikMapper 1 comes after it, so its errors are not caught here.
        return com.twitter.sdk.android.core.c_2.l()
            .andThen(remoteDataSource.fetchLeadList(eventId, clientId, exhibitorId, staffId, deviceGuid))
            .concatMap(LeadListMapper(0, eventId, clientId))
            .concatMap(LeadResultHandler(this, eventId, clientId, 1))
            .onErrorResumeNext(LeadResultHandler(this, eventId, clientId, 2))
            .concatMap(VelriVikMapper(this, 1))
    }
    //endregion public methods
}
