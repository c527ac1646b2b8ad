/*
 * Exercises ObjectWrapper's constructors and factories, each built from different arguments for
 * one job. The jobs are contact-masked profile params, account id lookups in the app user table,
 * screen size values, country and state lists, a BMI value, delayed callbacks, ordered
 * initializers, a state subject around an Rx call, and analytics breadcrumbs. The subject and
 * handler tests advance a TestScheduler or the main looper by hand, so emissions and callbacks
 * happen at known points.
 */
package app.wrapper

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Looper
import app.database.DatabaseHelper
import app.lead.usecase.LeadAccountIdParams
import com.google.firebase.crashlytics.internal.common.w_2
import com.velnevio.mydefaultpname.ProfileLocations
import com.velnevio.mydefaultpname.account.AccountDetails
import com.velnevio.mydefaultpname.account.ContactVisibility
import com.velnevio.mydefaultpname.appusers.AppUser
import com.velnevio.mydefaultpname.architecture.domain.util.Result
import com.velnevio.mydefaultpname.booths.speakers.BoothSpeakerData
import com.velnevio.mydefaultpname.posters.speakers.PosterSpeaker
import com.velnevio.mydefaultpname.presenters.PosterPresenterData
import com.velnevio.mydefaultpname.team_members.TeamMember
import common.NoParams
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.TestScheduler
import location.LocationRepository
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import validation.ValidatedParams

@RunWith(RobolectricTestRunner::class)
class ObjectWrapperTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * Builds a wrapper whose ContactVisibility allows or denies all three contact kinds together.
     */
    private fun visibility(show: Boolean) = ObjectWrapper(object : ContactVisibility {
        override fun canShowAttendeeContacts() = show
        override fun canShowPresenterContacts() = show
        override fun canShowTeamMemberContacts() = show
    }, 1)

    @Test
    fun profileParamsFromEachSourceWithTheContactMasks() {
        val user = AppUser().apply { firstName = "Ann"; email = "a@x"; cellPhone = "1"; officePhone = "2"; accountID = "7" }
        val shown = visibility(true).toProfileParams(user, true, false, false)
        assertEquals(listOf("Ann", "a@x", "1", "2", "7"), listOf(shown.firstName, shown.email, shown.cellPhone, shown.officePhone, shown.accountId))
        val hidden = visibility(false).toProfileParams(user, true, false, false)
        // Denied visibility blanks email and both phones to empty strings.
        assertEquals(listOf("", "", ""), listOf(hidden.email, hidden.cellPhone, hidden.officePhone))
        val unshared = visibility(false).toProfileParams(user, false, true, true)
        // With the flags false, true, true and visibility denied, email and cell phone come back
        // null rather than empty, while office phone "2" stays.
        assertEquals(listOf(null, null, "2"), listOf(unshared.email, unshared.cellPhone, unshared.officePhone))

        val speaker = PosterSpeaker().apply { firstName = "Sam"; email = "s@x"; cellPhone = "3" }
        assertEquals(listOf("s@x", "3"), visibility(true).fromPosterSpeaker(speaker).let { listOf(it.email, it.cellPhone) })
        assertEquals(listOf("s@x", ""), visibility(false).fromPosterSpeaker(speaker).let { listOf(it.email, it.cellPhone) })
        val presenter = PosterPresenterData().apply { fn = "Pat"; email = "p@x"; cellPhone = "4" }
        assertEquals(listOf("Pat", "p@x", "4"), visibility(true).fromPresenterData(presenter).let { listOf(it.firstName, it.email, it.cellPhone) })
        assertEquals(listOf("p@x", ""), visibility(false).fromPresenterData(presenter).let { listOf(it.email, it.cellPhone) })

        val member = TeamMember().apply { firstName = "Tom"; email = "t@x"; cellPhone = "5" }
        val account = AccountDetails().apply { accountFirstName = "Jane"; accountLastName = "doe" }
        val team = visibility(true).fromTeamMember(member, account)
        // The prefix joins the account's first name with the upper-cased initial of its last name,
        // so "doe" becomes "D".
        assertEquals(listOf("Message from Jane D:", "t@x", "5"), listOf(team.messagePrefix, team.email, team.cellPhone))
        val masked = visibility(false).fromTeamMember(member, AccountDetails().apply { accountFirstName = "Jane" })
        // With visibility denied, the prefix is empty as well as email and cell phone.
        assertEquals(listOf("", "", ""), listOf(masked.messagePrefix, masked.email, masked.cellPhone))

        // A static factory with no visibility check; biography maps to bio and workPhone to
        // officePhone.
        val booth = ObjectWrapper.fromBoothSpeaker(BoothSpeakerData().apply { firstName = "Bea"; biography = "b"; workPhone = "6" })
        assertEquals(listOf("Bea", "b", "6"), listOf(booth.firstName, booth.bio, booth.officePhone))
    }

    @Test
    fun accountIdLookupsOnStoredAppUsers() {
        val db = DatabaseHelper.getInstance(context)
        db.appUserDao.create(AppUser().apply { accountID = "11"; memberID = "m1"; regID = "r1"; email = "a@x"; firstName = "Ann"; lastName = "Lee" })
        db.appUserDao.create(AppUser().apply { accountID = "12"; emailCore = "b@x"; firstName = "Bo"; lastName = "Ray" })
        val wrapper = ObjectWrapper(db)
        // Ids come back as Int; the email lookup also finds user 12, whose address is in emailCore
        // rather than email.
        assertEquals(listOf(11, 11, 12, 11), listOf(wrapper.findAccountIdByMemberId("m1"), wrapper.findAccountIdByEmail("a@x"),
            wrapper.findAccountIdByEmail("b@x"), wrapper.findAccountIdByRegId("r1")))
        assertEquals(12, wrapper.findAccountIdByNameEmail("b@x", "Bo", "Ray"))
        // Email and names must belong to the same user, so Ann's email with Bo's name gives -1.
        assertEquals(-1, wrapper.findAccountIdByNameEmail("a@x", "Bo", "Ray"))
        assertEquals(listOf(-1, -1, -1), listOf(wrapper.findAccountIdByMemberId("m9"), wrapper.findAccountIdByEmail("c@x"),
            wrapper.findAccountIdByRegId("r9")))
    }

    @Test
    fun screenSizeClassAndActionBarSizesForPhoneNarrowAndTablet() {
        val sizes = listOf("w411dp-h731dp", "w320dp-h568dp", "w600dp-h960dp", "sw720dp-w720dp-h1280dp").map {
            // Qualifiers are set before each activity is built, so each wrapper sees its own
            // configuration.
            RuntimeEnvironment.setQualifiers(it)
            ObjectWrapper.of(Robolectric.buildActivity(Activity::class.java).create().get()).run { listOf(getScreenSizeClass(), getActionBarHeight(), getTabMaxWidth()) }
        }
        // Size classes are 3, 2, 4 and 5; the action bar is 48 below 600dp wide and 64 from 600dp;
        // the tab max width is 180 throughout.
        assertEquals(listOf(listOf(3, 48, 180), listOf(2, 48, 180), listOf(4, 64, 180), listOf(5, 64, 180)), sizes)
    }

    @Test
    fun statesOfACountryFromTheSavedCountries() {
        fun country(name: String, vararg states: String) = ProfileLocations.Country().apply {
            countryName = name
            states.forEach { s -> this.states.add(ProfileLocations.State().apply { stateName = s }) }
        }
        val wrapper = ObjectWrapper(LocationRepository(DatabaseHelper.getInstance(context)), 1)
        wrapper.setCountries(arrayOf(country("Canada", "Ontario", "Quebec"), country("France")))
        wrapper.addAllCountries()
        // Sorted because the stored order is not under test.
        assertEquals(listOf("Canada", "France"), wrapper.getCountries().map { it.countryName }.sorted())
        // The lookup ignores case, so "canada" finds "Canada", and the states follow a leading
        // "State" entry.
        assertEquals(listOf("State", "Ontario", "Quebec"), wrapper.getStatesForCountry("canada"))
        // An unknown country yields the "State" entry alone.
        assertEquals(listOf("State"), wrapper.getStatesForCountry("Peru"))
    }

    @Test
    fun bmiHandlerPostAndCancelAndInitializersInOrder() {
        // 24.96 matches 703 × 150 / 65², that is 105450 / 4225 ≈ 24.958, within the 0.01
        // tolerance.
        assertEquals(24.96, ObjectWrapper.of(context).calculateBmi(150.0, 65.0), 0.01)

        val handler = ObjectWrapper(5)
        val ran = mutableListOf<String>()
        val kept = Runnable { ran.add("kept") }
        val cancelled = Runnable { ran.add("cancelled") }
        handler.postDelayed(kept, 10)
        handler.postDelayed(cancelled, 10)
        handler.cancelCallbacks(cancelled)
        // Advancing the main looper 20 ms passes the 10 ms delay, so only the callback that was
        // not cancelled runs.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
        assertEquals(listOf("kept"), ran)

        val initializers = ObjectWrapper(4)
        initializers.registerInitializer(String::class, make("s"))
        initializers.registerInitializer(Int::class, make(1))
        // The factory keeps the two initializers registered before this call, in registration
        // order; the Long one added afterwards is absent.
        val factory = initializers.buildInitializers()
        initializers.registerInitializer(Long::class, make(2L))
        assertEquals(listOf(String::class.java, Int::class.java), factory.initializers.map { it.clazz })
    }

    private fun <T> make(value: T) = object : kotlin.jvm.functions.Function1<Any?, T> { override fun invoke(p: Any?) = value }

    private fun states(params: ValidatedParams, call: Single<Any>): List<String> {
        // The TestScheduler holds the call's work until triggerActions, and idling the main looper
        // then delivers what was posted there.
        val scheduler = TestScheduler()
        val wrapper = ObjectWrapper(params, object : kotlin.jvm.functions.Function0<Any> { override fun invoke() = call }, scheduler)
        val seen = mutableListOf<String>()
        // Each state becomes its status plus its data or error message, trimmed when neither
        // exists.
        wrapper.getSubject().subscribe { seen.add("${it.status} ${it.data ?: it.error?.message ?: ""}".trim()) }
        scheduler.triggerActions()
        shadowOf(Looper.getMainLooper()).idle()
        return seen
    }

    @Test
    fun callConstructorEmitsLoadingThenResultOrError() {
        assertEquals(listOf("LOADING", "SUCCESS ok"), states(NoParams(), Single.just("ok")))
        assertEquals(listOf("LOADING", "ERROR boom"), states(NoParams(), Single.error(IllegalStateException("boom"))))
        // Invalid params give a single ERROR with the validation message and no LOADING, and
        // "never" is not emitted.
        assertEquals(listOf("ERROR leadAccountId cannot be empty"), states(LeadAccountIdParams(null), Single.just("never")))
    }

    @Test
    fun analyticsBreadcrumbsReachTheReceiverOnceSet() {
        val wrapper = ObjectWrapper(17)
        val params = Bundle().apply { putString("item", "poster") }
        wrapper.logAnalyticsBreadcrumb(params, "early")
        val crashlytics = w_2()
        wrapper.setAnalyticsReceiver(crashlytics)
        wrapper.logAnalyticsBreadcrumb(params, "view")
        // Only the breadcrumb logged after setAnalyticsReceiver is expected; the earlier "early"
        // one is absent.
        assertEquals(listOf("\$A\$:{\"name\":\"view\",\"parameters\":{\"item\":\"poster\"}}"), crashlytics.a.lines)
    }
}
