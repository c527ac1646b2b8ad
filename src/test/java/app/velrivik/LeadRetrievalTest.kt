/*
 * Runs the lead use cases against a real LeadRepositoryImpl and the server held in the companion
 * object, whose address setUp writes to the "leadApiUrl" preference. setUp also clears the
 * database tables and the server's per-route record lists, then brings the shadowed network
 * online. Tests seed licences and leads, call use cases synchronously with blockingGet or
 * blockingAwait, and then read what the server recorded through pushed and what was stored through
 * local. Switching online(false) exercises the paths that keep changes locally and enqueue sync
 * workers. The tests wait for those workers' later pushes with Launches.waitFor.
 */
package app.velrivik

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import app.database.DatabaseHelper
import app.lead.usecase.*
import app.wrapper.ObjectWrapper
import appusers.AppUsersRepository
import com.google.gson.Gson
import com.j256.ormlite.table.TableUtils
import app.launch.Launches
import com.velnevio.acvsevents.R
import com.velnevio.mydefaultpname.BannerActivity
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.ProfileLocations
import com.velnevio.mydefaultpname.appusers.AppUser
import com.velnevio.mydefaultpname.appusers.ui.AppUserDetailsActivity
import com.velnevio.mydefaultpname.architecture.data.entity.local.velrivik.LeadEntity
import com.velnevio.mydefaultpname.architecture.data.entity.local.velrivik.VelriVikLicenseEntity
import com.velnevio.mydefaultpname.architecture.domain.model.velrivik.Lead
import com.velnevio.mydefaultpname.architecture.domain.util.Result
import com.velnevio.mydefaultpname.conference.Conference
import card.LeadCard
import common.NoParams
import hardcoded.HardCodedDataSource
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import leadlist.IndexedLeadList
import leadmodel.SortedLeadSections
import localdata.LeadLocalDataSource
import location.LocationRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import prefsdata.SharedPreferenceDataSource
import remotedata.LeadApiClient
import resource.LeadEditData
import standin.LeadApiRoutes
import standin.StandInServer
import utils.AppUtils
import wrapper.ValueWrapper

@RunWith(RobolectricTestRunner::class)
class LeadRetrievalTest {
    companion object {
        // One stand-in for the process: the lead API client is built once, on its first use.
        val server = StandInServer()
        /**
         * start() runs on the first read of url, in the first test's setUp, and every later test
         * reuses that address; that is why setUp clears record lists instead of starting a new
         * server.
         */
        val url: String by lazy { server.start() }
    }

    /**
     * Rebuilt in every setUp from fresh data sources, after the server address has been written to
     * preferences.
     */
    private lateinit var repo: LeadRepositoryImpl
    /**
     * A getter, so each use creates a new LeadLocalDataSource; all of them read the same tables
     * that setUp empties.
     */
    private val local get() = LeadLocalDataSource()
    private val context: Context get() = EventScribeApplication.getInstance()

    @Before
    fun setUp() {
        AppUtils.getPrefs().edit().putString("leadApiUrl", url).commit()
        // The two strings become the event's action tags; the profile test reads them back as
        // listOf("Call back", "Demo").
        Launches.launchLeadEvent("Call back", "Demo")
        // "device-1" matches the device id passed in the register, update and scan params below.
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        val db = DatabaseHelper.getInstance(context)
        // Emptied so that leads, licences, attendees and countries from one test never reach the
        // next.
        listOf(LeadEntity::class.java, VelriVikLicenseEntity::class.java, AppUser::class.java, ProfileLocations.Country::class.java)
            .forEach { TableUtils.clearTable(db.connectionSource, it) }
        // Record lists live on the companion's server and so outlast each test; this names every
        // route and delay key any test writes.
        listOf("leads/E1", "eventData/E1/3", "leadApiDelayMillis/profilePush", "leadPush", "notesPush", "ratingPush", "tagPush", "questionPush", "profilePush").forEach { server.records(it).clear() }
        repo = LeadRepositoryImpl(LeadLocalDataSource(), LeadApiClient(), SharedPreferenceDataSource(), HardCodedDataSource(),
            AppUsersRepository(), LocationRepository())
        ShadowLog.clear()
        // Going online here first also makes the lazy connected value read the network info while
        // it is still present, before any test switches it off.
        online(true)
    }

    private val network get() = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    /**
     * Captured once, so online(true) can restore the same network info after online(false) has set
     * it to null.
     */
    private val connected by lazy { network.activeNetworkInfo }

    private fun online(on: Boolean) = shadowOf(network).setActiveNetworkInfo(if (on) connected else null)

    /**
     * Tests that skip this get license_id_empty from calls that need a licence; the tests store
     * 42, and scan with 0 to make a scan invalid.
     */
    private fun storeLicence(id: Int) = local.saveLicense(VelriVikLicenseEntity().apply {
        eventId = "E1"; clientId = "C1"; accountId = "77"; licenseId = id
    }).blockingAwait()

    /**
     * Trailing pairs replace defaults with the same key, since Map plus pairs overwrites;
     * "country" to "Canada" adds a field, while another "fn" pair would replace "Ann".
     */
    private fun storeLead(accountId: String, serverId: String?, vararg more: Pair<String, String>) {
        val fields = mapOf("accountID" to accountId, "id" to serverId, "eventId" to "E1", "clientId" to "C1", "fn" to "Ann",
            "ln" to "Lee", "leadDateScanned" to "2026-03-01") + more
        // The map goes through JSON so its keys reach LeadEntity by their serialized names; Gson
        // drops nulls by default, so a null serverId leaves the lead with no server id.
        local.updateLead(Gson().fromJson(Gson().toJson(fields), LeadEntity::class.java)).blockingAwait()
    }

    /**
     * The server lead's id is "9" followed by its account id, so "301" gets "9301", which the sync
     * test checks on every stored lead.
     */
    private fun serverLead(id: String, first: String, last: String, org: String, state: String, stars: String) =
        server.records("leads/E1").add(Gson().toJson(mapOf("accountID" to id, "id" to "9$id", "fn" to first, "ln" to last,
            "fulln2" to "$first $last", "org" to org, "pos" to "Chief $org", "state" to state, "stars" to stars)))

    /**
     * A Single's failure is checked through its Completable form, discarding any success value.
     */
    private fun error(single: Single<*>) = error(single.ignoreElement())

    /**
     * materialize turns a failure into a notification instead of throwing, so this yields the
     * error message, or null when the call succeeded.
     */
    private fun error(check: Completable) = check.materialize<Any>().blockingGet().error?.message

    private fun enqueued(worker: String) = ShadowLog.getLogs().any { it.msg == "Lead Sync enqueued for $worker" }

    private fun pushed(name: String) = server.records(name).map { Gson().fromJson(it, Map::class.java) }

    /**
     * Collects every state the wrapper's subject emits and returns the last one that is not
     * LOADING.
     */
    private fun ObjectWrapper.await(): LeadEditData {
        val states = mutableListOf<LeadEditData>()
        getSubject().subscribe { states.add(it) }
        // Allows up to 200 rounds of idling the main looper and sleeping 20 ms, about four
        // seconds, before failing with an AssertionError.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            states.lastOrNull { it.status != Result.Status.LOADING }?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("no result")
    }

    @Test
    fun licenceRequestsAreRefusedWithTheServersMessage() {
        // The first two calls fail with the server's refusal text. The third fails with the
        // licence message because no licence was stored in this test.
        assertEquals(LeadApiRoutes.REFUSAL, error(RegisterDeviceUseCase(repo).registerDevice(RegisterDeviceParams("device-1", "Pixel"))))
        assertEquals(LeadApiRoutes.REFUSAL, error(UpdateDeviceUseCase(repo).buildUseCaseSingle(DeviceParams("device-1", "Pixel"))))
        assertEquals(context.getString(com.velnevio.acvsevents.R.string.license_id_empty),
            error(LoadAllLeadsUseCase(repo).buildUseCaseSingle(NoParams())))
    }

    @Test
    fun leadListSyncStoresTheServersLeadsAndSectionsThemByCategory() {
        serverLead("301", "Zoe", "Young", "Acme", "Ohio", "4")
        serverLead("302", "Al", "Baker", "Bolt", "Iowa", "2")
        val leads = SyncLeadsUseCase(repo).buildUseCaseSingle(NoParams()).blockingGet() as IndexedLeadList
        // Stored order is by last name, Baker before Young, although Zoe's lead was added first.
        assertEquals(listOf("Baker", "Young"), leads.map { it.ln })
        // Category names are keyed by the strings "0" to "4".
        assertEquals(listOf("Name", "Title", "Org", "State", "Rating"), (0..4).map { leads.categories["$it"] })
        // Section keys are the initials of the first names Al and Zoe, not of the last names used
        // for order.
        assertEquals(listOf("A", "Z"), leads.sectionKeys)
        assertTrue(local.getLeads("E1", "C1", 6).all { it.sync && it.id == "9" + it.accountID })

        serverLead("303", "Cy", "Cole", "Core", "Utah", "1")
        // The third server lead exists, but the device is offline, so the result is the two leads
        // already stored, not three and not an error.
        online(false)
        assertEquals(2, (SyncLeadsUseCase(repo).buildUseCaseSingle(NoParams()).blockingGet() as IndexedLeadList).size)
    }

    @Test
    fun leadListSyncThroughObjectWrapperStoresTheList() {
        serverLead("301", "Zoe", "Young", "Acme", "Ohio", "4")
        ObjectWrapper(repo).syncLeadList(NoParams()).blockingAwait()
        assertEquals("Zoe", local.getLead("301")!!.fn)
    }

    private fun attendee(id: String, first: String, last: String) = """{"accountID":"$id","firstName":"$first","lastName":"$last"}"""

    @Test
    fun downloadedAttendeesAreShownKeepTheirBookmarkAndAreScannedAsSyncedLeads() {
        storeLicence(42)
        val attendees = server.records("eventData/E1/3").apply { add(attendee("601", "Amy", "Ames")); add(attendee("602", "Bo", "Ray")) }
        val banner = Robolectric.buildActivity(BannerActivity::class.java, Launches.launchLeadEvent()).setup().get()
        val users = DatabaseHelper.getInstance(context).appUserDao
        // Waiting for attendee 602, the second record, shows that the download started by the
        // banner launch has stored both attendees.
        Launches.waitFor { users.queryForId("602") != null }
        fun details() = Robolectric.buildActivity(AppUserDetailsActivity::class.java, Intent(context, AppUserDetailsActivity::class.java)
            .putExtra("appUserId", "601")).setup().get()
        val shown = details()
        assertEquals("Amy Ames", shown.findViewById<TextView>(R.id.name).text.toString())
        shown.findViewById<View>(R.id.bookmark).performClick()
        // Replacing the first record changes Amy's last name on the server only; the download
        // triggered by "Update Event" must pick it up.
        attendees[0] = attendee("601", "Amy", "Lee")
        Launches.tapDrawer(banner, "Update Event")
        Launches.waitFor(20) { users.queryForId("601").lastName == "Lee" }
        // The bookmark set before the refresh stays selected on the refreshed attendee.
        assertTrue(details().findViewById<View>(R.id.bookmark).isSelected)

        val useCase = SaveLeadScanUseCase(EventScribeApplication.newLeadRepository(), AppUsersRepository())
        fun scan(id: Int, licence: Int) = LeadScanParams("E1", 5, "77", 9, "device-1", "Pixel", id, licence, "g-$id", "2026-03-01")
        assertEquals("Bo Ray", ((useCase.buildUseCaseSingle(scan(602, 42)).blockingGet() as ValueWrapper).value as LeadCard).name)
        // The one push so far is 602's, and its leadId is the server id now stored on the lead.
        assertEquals(pushed("leadPush").single()["leadId"], local.getLead("602")!!.id)
        assertTrue(local.getLead("602")!!.sync)

        online(false)
        // Offline, the scan still stores lead 601, but without a server id, and leaves the push to
        // LeadScannedSyncWorker.
        useCase.buildUseCaseSingle(scan(601, 42)).blockingGet()
        assertEquals(null, local.getLead("601")!!.id)
        assertTrue(enqueued("LeadScannedSyncWorker"))
        online(true)
        Launches.waitFor(20) { local.getLead("601")!!.sync }
        // The pause gives any duplicate push time to arrive before the count and order are
        // checked.
        Thread.sleep(500)
        // Exactly two pushes in order: 602 from the online scan, then 601 from the worker.
        assertEquals(listOf("602", "601"), pushed("leadPush").map { it["accountIDuser"] })
        assertEquals(pushed("leadPush")[1]["leadId"], local.getLead("601")!!.id)

        val invalid = scan(603, 0)
        // await must find an ERROR state carrying the licence message, since licence id 0 is
        // invalid.
        val state = ObjectWrapper(invalid, object : kotlin.jvm.functions.Function0<Any> { override fun invoke() = useCase.buildUseCaseSingle(invalid) }).await()
        assertEquals(Result.Status.ERROR, state.status)
        assertEquals("Invalid licenseId", state.error!!.message)
    }

    @Test
    fun notesRatingTagsAndAnswersAreSentAndMarkedSynced() {
        storeLicence(42)
        storeLead("501", "1501")
        assertEquals(true, SaveLeadNotesUseCase(repo).buildUseCaseSingle(LeadNotesParams("501", "Met at booth")).blockingGet())
        assertEquals(true, SetLeadStatusUseCase(repo).buildUseCaseSingle(SubmitRatingsParams("501", 4)).blockingGet())
        assertEquals(true, UpdateActionTagsUseCase(repo).updateActionTags(ActionTagsParams("501", "Demo")).blockingGet())
        assertEquals(true, SaveLeadAnswersUseCase(repo).buildUseCaseSingle(LeadAnswersParams("501", "{\"q1\":\"yes\"}")).blockingGet())
        // The notes push names the lead by its server id 1501, not account id 501, with "5" and
        // "9" expected as exhibitor and staff ids.
        assertEquals(listOf("1501", "Met at booth", "5", "9"), pushed("notesPush").single().let { p ->
            listOf(p["leadID"], p["notes"], p["exhibitorID"], p["staffID"]) })
        assertEquals("4", pushed("ratingPush").single()["leadStars"])
        assertEquals("Demo", pushed("tagPush").single()["tags"])
        assertEquals("{\"q1\":\"yes\"}", pushed("questionPush").single()["answersJson"])
        val lead = local.getLead("501")!!
        // Each of the four sends sets its own sync flag on the stored lead.
        assertTrue(lead.notesSync && lead.ratingSync && lead.tagsSync && lead.questionsSync)
        assertEquals("4", lead.stars)
    }

    @Test
    fun changesKeptOfflineAreEachSentOnceWhenTheDeviceIsOnline() {
        storeLicence(42)
        serverLead("501", "Ann", "Lee", "Acme", "Ohio", "2")
        // With leadMenu set, the launch downloads the server's leads, which is how lead 501
        // reaches the database here.
        Launches.launchLeadEvent(leadMenu = true)
        Launches.waitFor(20) { local.getLead("501") != null }
        online(false)
        val offline = context.getString(R.string.no_internet_connection)
        // Each offline call fails with the no-connection message, yet its change is kept, because
        // it must be sent once the device is back online.
        assertEquals(offline, error(SaveLeadNotesUseCase(repo).buildUseCaseSingle(LeadNotesParams("501", "Call me"))))
        assertEquals(offline, error(SetLeadStatusUseCase(repo).buildUseCaseSingle(SubmitRatingsParams("501", 3))))
        assertEquals(offline, error(UpdateActionTagsUseCase(repo).updateActionTags(ActionTagsParams("501", "Demo"))))
        assertEquals(offline, error(SaveLeadAnswersUseCase(repo).buildUseCaseSingle(LeadAnswersParams("501", "{}"))))
        val profile = local.getLead("501")!!.toDomain().apply { fn = "Bea" }
        assertEquals(offline, error(UpdateLeadUseCase(repo).updateLead(LeadValidationParams(profile))))
        val pushes = listOf("notesPush", "ratingPush", "tagPush", "questionPush", "profilePush")
        // The pause followed by empty record lists shows that nothing was sent while offline.
        Thread.sleep(500)
        assertTrue(pushes.all { server.records(it).isEmpty() })

        // Delays only the profile push, by 1000 ms, so it is still in flight while the other syncs
        // run.
        server.records("leadApiDelayMillis/profilePush").add("1000")
        online(true)
        val synced = { local.getLead("501")!!.run { sync && notesSync && ratingSync && tagsSync && questionsSync } }
        // Waits for both a record on every route and all five sync flags, because a push can be
        // recorded before its flag is set.
        Launches.waitFor(20) { pushes.all { server.records(it).isNotEmpty() } && synced() }
        Thread.sleep(500)
        // One record per route, after a further pause, shows that no change was sent twice.
        assertEquals(List(5) { 1 }, pushes.map { server.records(it).size })
        assertEquals(listOf("Call me", "3"), listOf(pushed("notesPush").single()["notes"], pushed("ratingPush").single()["leadStars"]))
        assertEquals("Bea", pushed("profilePush").single()["firstname"])
        assertTrue(synced())
    }

    @Test
    fun tagsOfALeadNotOnTheServerWaitForALicence() {
        storeLead("501", null)
        // With no server id and no stored licence, the call fails. The tags still stay on the
        // lead, unsynced, and LeadTagsSyncWorker is enqueued with nothing sent.
        assertEquals(context.getString(com.velnevio.acvsevents.R.string.license_id_empty),
            error(UpdateActionTagsUseCase(repo).updateActionTags(ActionTagsParams("501", "Demo"))))
        assertEquals("Demo", local.getLead("501")!!.tags)
        assertFalse(local.getLead("501")!!.tagsSync)
        assertTrue(enqueued("LeadTagsSyncWorker"))
        assertTrue(server.records("tagPush").isEmpty())
    }

    @Test
    fun profileIsSentOrSavedLocallyAndItsFormDataLoads() {
        storeLicence(42)
        storeLead("501", "1501", "country" to "Canada", "tags" to "Demo")
        val lead = local.getLead("501")!!.toDomain().apply { fn = "Anne"; pos = "CTO" }
        assertEquals(true, UpdateLeadUseCase(repo).updateLead(LeadValidationParams(lead)).blockingGet())
        assertEquals(listOf("1501", "Anne", "CTO"), pushed("profilePush").single().let { listOf(it["leadID"], it["firstname"], it["position"]) })
        assertTrue(local.getLead("501")!!.sync)

        lead.org = "Acme"
        // SaveLeadUseCase stores the org locally and clears the sync flag without sending
        // anything.
        assertEquals(true, SaveLeadUseCase(repo).saveLead(LeadNameValidation(lead)).blockingGet())
        assertEquals("Acme", local.getLead("501")!!.org)
        assertFalse(local.getLead("501")!!.sync)

        val form = GetLeadByIdUseCase(repo).buildUseCaseSingle(LeadIdParams("501")).blockingGet() as FormData
        // Countries start with a "Country" entry. States start with "State" and then list Canada's
        // provinces, since the stored lead's country is Canada.
        assertEquals(listOf("Country", "United States", "Canada", "France", "Germany", "Norway", "United Kingdom"), form.countries)
        assertEquals(listOf("State", "Alberta", "British Columbia", "Ontario", "Quebec"), form.states)
        assertEquals(context.resources.getStringArray(com.velnevio.acvsevents.R.array.pronouns_list).toList(), form.pronouns)
        assertEquals("Anne", form.lead.fn)
        assertEquals("Demo", GetLeadDetailsUseCase(repo).getLeadDetails(LeadAccountIdParams("501")).blockingGet())
        val details = LoadLeadDetailsUseCase(repo).buildUseCaseSingle(LeadDetailsParams("501")).blockingGet()
        // The org is the one saved locally, and the tag list is the event's tags from setUp.
        assertEquals("Acme" to listOf("Call back", "Demo"), details.first.org to details.second)
    }

    /**
     * Shared by the filter test; Zoe's last name is lower case, and Zoe and Cy share an org and a
     * state.
     */
    private fun leads() = listOf(
        Lead().apply { fn = "Zoe"; ln = "young"; fulln2 = "Zoe young"; org = "Acme"; pos = "CEO"; state = "Ohio"; stars = "4" },
        Lead().apply { fn = "Al"; ln = "Baker"; fulln2 = "Al Baker"; org = "Bolt"; pos = "CTO"; state = "Iowa"; stars = "2" },
        Lead().apply { fn = "Cy"; ln = "Cole"; fulln2 = "Cy Cole"; org = "Acme"; pos = "CEO"; state = "Ohio"; stars = "5" })

    @Test
    fun leadsAreFilteredSearchedSortedAndSectioned() {
        val filter = FilterLeadsUseCase(repo)
        fun names(by: String, text: String) =
            (filter.buildUseCaseSingle(FilterLeadsParams(by, text, leads())).blockingGet() as SortedLeadSections).map { it.fn }
        // "o" matches Cy Cole and Zoe young but not Al Baker, with Cy listed first.
        assertEquals(listOf("Cy", "Zoe"), names("Name", "o"))
        assertEquals(listOf("Zoe"), names("State", "Oh"))
        assertEquals(listOf("Zoe"), names("Org", "Ac"))
        assertEquals(listOf("Al"), names("Title", "CT"))
        // Empty text keeps every lead, ordered by stars 5, 4, 2.
        assertEquals(listOf("Cy", "Zoe", "Al"), names("Rating", "")) // highest first
        assertEquals(listOf("Al"), names("Search", "Iowa"))
        val byState = filter.buildUseCaseSingle(FilterLeadsParams("State", "", leads())).blockingGet() as SortedLeadSections
        // Sections by state use the states' initials, Iowa and Ohio.
        assertEquals(listOf("I", "O"), byState.sectionKeys)

        val byCategory = FilterLeadsByCategoryUseCase(repo)
        fun inCategory(by: String, text: String) =
            byCategory.buildUseCaseSingle(CategoryFilterParams(by, text, leads())).blockingGet().map { it.fn }
        // "acme" matches "Acme" whatever the case.
        assertEquals(listOf("Cy", "Zoe"), inCategory("Org", "acme"))
        // "albak" matches "Al Baker" only when both case and the space are disregarded.
        assertEquals(listOf("Al"), inCategory("Name", "albak"))
        assertEquals(listOf("Cy"), inCategory("Rating", "5"))
        val noName = leads() + Lead().apply { fn = "Di"; fulln2 = ""; org = "Acme" }
        // Di, whose fulln2 is empty, is kept and placed ahead of Cy and Zoe.
        assertEquals(listOf("Di", "Cy", "Zoe"), byCategory.buildUseCaseSingle(CategoryFilterParams("Org", "acme", noName)).blockingGet().map { it.fn })

        // Validation fails before any filtering: one case has an empty filter category, the other
        // empty text for a named category.
        assertEquals("Filter Category cannot be empty", error(FilterLeadsParams("", "x", leads()).toCompletable()))
        assertEquals("Selected Category name cannot be empty",
            error(CategoryFilterParams("Name", "", leads()).toCompletable()))
    }

    @Test
    fun scanModeAndStartupData() {
        // Scan mode reads false until it is set; setScanMode returns the value it stored.
        assertEquals(false, GetScanModeUseCase(repo).buildUseCaseSingle(NoParams()).blockingGet())
        assertEquals(true, SetScanModeUseCase(repo).setScanMode(ToggleParams(true)).blockingGet())
        assertEquals(true, GetScanModeUseCase(repo).buildUseCaseSingle(NoParams()).blockingGet())
        assertEquals(false, SetScanModeUseCase(repo).setScanMode(ToggleParams(false)).blockingGet())
        AppUtils.getPrefs().edit().putString("gcmRegistrationIdE1", "reg-1").commit()
        // The startup triple holds a string containing "hsMenuBtns", the registration id stored
        // under "gcmRegistrationIdE1", and false.
        val startup = GetAllLeadsUseCase(repo).getAllLeads(NoParams()).blockingGet() as Triple<*, *, *>
        assertTrue((startup.first as String).contains("hsMenuBtns"))
        assertEquals("reg-1" to false, startup.second to startup.third)
    }
}
