package app.wrapper

import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.GridLayout

import com.bumptech.glide.load.data.DataRewinder
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.ProfileLocations.Country
import com.velnevio.mydefaultpname.account.AccountDetails
import com.velnevio.mydefaultpname.account.ContactVisibility
import com.velnevio.mydefaultpname.appusers.AppUser
import com.velnevio.mydefaultpname.architecture.domain.util.Result
import com.velnevio.mydefaultpname.badges.BadgeGridListener
import com.velnevio.mydefaultpname.booths.speakers.BoothSpeakerData
import com.velnevio.mydefaultpname.documents.DocumentData
import com.velnevio.mydefaultpname.documents.DocumentItemHandler
import com.velnevio.mydefaultpname.documents.DocumentListItem
import com.velnevio.mydefaultpname.posters.speakers.PosterSpeaker
import com.velnevio.mydefaultpname.presenters.PosterPresenterData
import com.velnevio.mydefaultpname.team_members.TeamMember
import com.facebook.stetho.R
import com.google.firebase.crashlytics.internal.common.w_2

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject

import app.bmi.BmiCalculator
import app.breadcrumbs.AnalyticsEventListener
import app.breadcrumbs.BreadcrumbProvider
import app.connector.AnalyticsConnection
import app.database.DatabaseHelper
import dataloader.LoadParams
import app.eventlogging.AnalyticsLogger
import app.grid.GridLayoutUtils
import app.velrivik.LeadCallbackFunction
import app.velrivik.LeadRepositoryImpl
import app.velrivik.LeadSingleTransformer
import app.listitem.ListItem
import app.listitem.ListItemFactory
import app.loader.Loader
import app.loader.LoaderCache
import app.loader.LoaderFactory
import app.loader.LoaderRegistry
import app.logging.CrashLogger
import app.profile.ProfileParams
import app.repository.PersistRepository
import app.results.ErrorDetails
import resource.LeadEditData
import app.styleable.Styleables
import app.tasks.TaskScheduler
import app.urlloading.UrlLoader
import common.NoParams
import utils.AppUtils
import validation.ValidatedParams
import app.viewmodel.Initializer
import app.viewmodel.InitializerFactory

import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.net.URL
import java.net.URLConnection
import java.nio.Buffer
import java.nio.ByteBuffer
import java.sql.SQLException
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.TimeUnit

import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.reflect.KClass

import okhttp3.internal.connection.n_2

import org.json.JSONException
import org.json.JSONObject
import com.velnevio.mydefaultpname.architecture.data.entity.local.velrivik.LeadEntity
import app.velrivik.concatMapCompletable

/**
 * Single adapter for many unrelated roles: each constructor stores one delegate and sets kind, and
 * every method casts delegate to the type its role expects. Calling a method whose role does not
 * match the stored delegate throws ClassCastException, so the caller must pair each method with
 * the constructor that produced a matching delegate.
 */
class ObjectWrapper : LoaderFactory, DataRewinder<Any>, BadgeGridListener, BmiCalculator, ListItemFactory, BreadcrumbProvider,
    AnalyticsLogger, AnalyticsEventListener {

    /**
     * Holds the wrapped object for the current role. setAnalyticsReceiver replaces it after
     * construction, so kind does not always describe what is stored here.
     */
    private var delegate: Any? = null

    /**
     * Role tag chosen by the constructor. Only toString reads it, for kind 19, and only the Int
     * constructor branches on it; all other methods rely on the delegate's runtime type.
     */
    @JvmField
    var kind: Int = 0

    constructor(database: DatabaseHelper) {
        this.kind = 10
        this.delegate = database
    }

    /**
     * A generic delegate constructor. Used to choose arbitrary ints to identify
     * which extension to use.
     * @param delegate The target object to get extensions.
     * @param kind The type of extensions to add.
     */
    constructor(delegate: Any?, kind: Int) {
        this.kind = kind
        this.delegate = delegate
    }

    /**
     * Wraps a new [n_2] created with the default task scheduler and the given time unit.
     *
     * @param timeUnit the time unit handed to the [n_2].
     */
    constructor(timeUnit: TimeUnit) : this(n_2(TaskScheduler.DEFAULT, timeUnit))

    /**
     * Stores the given delegate as the wrapped object.
     *
     * @param delegate The delegate this object serves as a wrapper for.
     */
    constructor(delegate: n_2) {
        this.kind = 21
        this.delegate = delegate
    }

    /**
     * Create a new wrapped version of a [LeadRepositoryImpl].
     * @param repository [LeadRepositoryImpl] to delegate to.
     */
    constructor(repository: LeadRepositoryImpl) {
        this.kind = 9
        this.delegate = repository
    }

    constructor(
        params: ValidatedParams = NoParams(),
        createCall: Function0<Any>,
        thread: Scheduler = Schedulers.io()
    ) {
        this.kind = 11

        // The subject is created before the chain subscribes, so setLoading, emitSuccess and
        // emitError always find a BehaviorSubject in delegate. As a BehaviorSubject it replays the
        // latest state, so a late subscriber still sees LOADING, SUCCESS or ERROR.
        delegate = BehaviorSubject.create<LeadEditData>()
        // Order of states: validate runs first, LOADING is emitted only once validation completes,
        // then the call result. A failed validation skips LOADING and goes straight to emitError.
        // The createCall cast fails at subscribe time if the lambda does not return a
        // SingleSource.
        @Suppress("UNCHECKED_CAST")
        params
            .toCompletable()
            .doOnComplete { setLoading(this) }
            .andThen(createCall() as SingleSource<Any>)
            .subscribeOn(thread)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { result -> emitSuccess(this, result) },
                { t -> emitError(this, t) }
            )
    }

    /**
     * A generic delegate constructor. Used to choose arbitrary ints to identify
     * which extension to use.
     * @param kind The type of extensions to add.
     */
    @Throws(
        IllegalAccessException::class,
        InstantiationException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    /**
     * Builds a default delegate for the given kind: 21 a pool using minutes, 6 an empty
     * LoaderCache, 5 a main-looper Handler, 4 an ArrayList, 17 nothing (delegate stays null), and
     * any other value a HashMap.
     */
    constructor(kind: Int) {
        this.kind = kind
        if (kind == 21) {
            delegate = n_2(TaskScheduler.DEFAULT, TimeUnit.MINUTES)
        } else if (kind == 17) {
        } else if (kind == 6) {
            delegate = LoaderCache(0)
        } else if (kind == 5) {
            val looper = Looper.getMainLooper()
            var handler: Handler
            // From API 28 Handler.createAsync is public. Below that the hidden three-argument
            // constructor is reached by reflection, with TRUE as the async flag, so posted
            // messages are not held back by sync barriers.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                handler = Handler.createAsync(looper)
            } else {
                try {
                    val constructor =
                        Handler::class.java.getDeclaredConstructor(
                            Looper::class.java,
                            Handler.Callback::class.java,
                            Boolean::class.javaPrimitiveType
                        )
                    handler = constructor.newInstance(looper, null, java.lang.Boolean.TRUE)
                } catch (ignored: IllegalAccessException) {
                    // On access, instantiation or lookup failure it falls back to an ordinary
                    // synchronous Handler on the same looper, so callers still get a working
                    // Handler.
                    Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", ignored)
                    handler = Handler(looper)
                } catch (ignored: InstantiationException) {
                    Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", ignored)
                    handler = Handler(looper)
                } catch (ignored: NoSuchMethodException) {
                    Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", ignored)
                    handler = Handler(looper)
                } catch (ex: InvocationTargetException) {
                    // A failure thrown inside the constructor is unwrapped and rethrown as is when
                    // it is unchecked. Checked causes are wrapped in RuntimeException rather than
                    // silently falling back.
                    val cause = ex.cause
                    if (cause is RuntimeException) throw cause
                    if (cause is Error) throw cause
                    throw RuntimeException(cause)
                }
            }

            delegate = handler
        } else if (kind == 4) {
            delegate = ArrayList<Any>()
        } else {
            delegate = HashMap<Any, Any>()
        }
    }

    constructor(resources: Resources) {
        this.kind = 16
        this.delegate = resources
    }

    fun getPoolDelegate(): n_2 {
        return this.delegate as n_2
    }

    @Suppress("UNCHECKED_CAST")
    fun getSubject(): BehaviorSubject<LeadEditData> {
        return this.delegate as BehaviorSubject<LeadEditData>
    }

    fun getWrapped(): Any? {
        return this.delegate
    }

    override fun setAnalyticsReceiver(analytics: w_2) {
        this.delegate = analytics
        CrashLogger.getLogger().debug("Registered Firebase Analytics event receiver for breadcrumbs", null)
    }

    /**
     * Rewinds the buffer to position 0 before handing it out, so each caller reads from the start
     * whatever an earlier reader consumed. The delegate must be a ByteBuffer.
     */
    override fun rewindAndGet(): Any {
        (this.delegate as Buffer).position(0)
        return this.delegate as ByteBuffer
    }

    override fun resetGridSize() {
        GridLayoutUtils.setZeroSize(this.delegate as GridLayout)
    }

    /**
     * A null delegate makes this a no-op, so events logged before setAnalyticsReceiver are
     * dropped. Serialization failures are only logged; the breadcrumb is skipped and no exception
     * reaches the caller.
     */
    override fun logAnalyticsBreadcrumb(parameters: Bundle, name: String) {
        val analytics = this.delegate as w_2?
        if (analytics != null) {
            try {
                // The breadcrumb text is the "$A$:" marker followed by a JSON object {"name": ...,
                // "parameters": {...}}.
                analytics.a.i("\$A\$:" + eventToJson(parameters, name))
            } catch (e: JSONException) {
                CrashLogger.getLogger().warn("Unable to serialize Firebase Analytics event to breadcrumb.", null)
            }

        }
    }

    /**
     * Registers an initializer for instances of the given class.
     */
    fun <T : Any> registerInitializer(
        clazz: KClass<T>,
        initializer: Function1<*, T>
    ) {
        // Requires a MutableList delegate, for example from the Int constructor with kind 4.
        @Suppress("UNCHECKED_CAST")
        (delegate as MutableList<Initializer>).add(Initializer(clazz.java, initializer))
    }

    /**
     * Snapshots the initializers registered so far in insertion order; later registerInitializer
     * calls do not change the returned factory.
     */
    fun buildInitializers(): InitializerFactory {
        @Suppress("UNCHECKED_CAST")
        val array = (delegate as List<Initializer>).toTypedArray<Initializer>()
        return InitializerFactory(*array)
    }

    /**
     * Translates an AppUser to [ProfileParams].
     *
     * @param appUser AppUser to be translated.
     * @param isSender Should the account's contact visibility be applied?
     * @param hideEmailFromUnsharedProfiles Should the email be left out?
     * @param hideCellPhoneFromUnsharedProfiles Should the cell phone number be left out?
     * @return ProfileParams representing the AppUser.
     */
    fun toProfileParams(
        appUser: AppUser,
        isSender: Boolean,
        hideEmailFromUnsharedProfiles: Boolean,
        hideCellPhoneFromUnsharedProfiles: Boolean
    ): ProfileParams {
        val params = ProfileParams()
        params.setFirstName(appUser.firstName)
        params.setLastName(appUser.lastName)
        // The hide flags only skip copying the field, leaving ProfileParams at its default. The
        // isSender mask below instead writes empty strings.
        if (!hideEmailFromUnsharedProfiles) {
            params.setEmail(appUser.email)
        }
        params.setWebsite(appUser.website)
        params.setBio(appUser.bio)
        params.setTwitter(appUser.twitter)
        params.setFacebook(appUser.facebook)
        params.setLinkedIn(appUser.linkedIn)
        params.setBlog(appUser.blog)
        if (!hideCellPhoneFromUnsharedProfiles) {
            params.setCellPhone(appUser.cellPhone)
        }
        params.setOfficePhone(appUser.officePhone)
        params.setOrganization(appUser.organization)
        params.setPosition(appUser.position)
        params.setAccountId(appUser.accountID)
        params.setUsername(appUser.username)
        params.setCity(appUser.city)
        params.setState(appUser.state)

        // The delegate is read as ContactVisibility only when isSender is true, so other callers
        // may wrap any delegate. When contacts are hidden the mask blanks email and both phones
        // even if the hide flags were false.
        if (isSender) {
            if (!(delegate as ContactVisibility).canShowAttendeeContacts()) {
                // The account profile mask overrides.
                params.setEmail("")
                params.setCellPhone("")
                params.setOfficePhone("")
            }
        }

        return params
    }

    /**
     * Translates a PosterSpeaker to [ProfileParams].
     *
     * @param speaker PosterSpeaker to be translated.
     * @return ProfileParams representing the PosterSpeaker.
     */
    fun fromPosterSpeaker(speaker: PosterSpeaker): ProfileParams {
        val params = ProfileParams()
        params.setFirstName(speaker.firstName)
        params.setLastName(speaker.lastName)
        params.setBio(speaker.bio)
        params.setCellPhone(speaker.cellPhone)
        params.setOrganization(speaker.organization)
        params.setPosition(speaker.position)
        params.setUsername(speaker.username)
        params.setHarvesterId(speaker.harvesterId)
        params.setFacebook(speaker.facebook)
        params.setEmail(speaker.email)
        params.setLinkedIn(speaker.linkedIn)
        params.setTwitter(speaker.twitter)
        params.setWebsite(speaker.website)
        params.setWebsite2(speaker.website2)

        // The presenter mask blanks both phones but keeps the email, unlike the attendee and
        // team-member masks.
        if (!(delegate as ContactVisibility).canShowPresenterContacts()) {
            // The account profile mask overrides.
            params.setCellPhone("")
            params.setOfficePhone("")
        }

        return params
    }

    /**
     * @param data PosterPresenterData to wrap.
     * @return Converted thing.
     */
    fun fromPresenterData(data: PosterPresenterData): ProfileParams {
        val params = ProfileParams()
        params.setFirstName(data.fn)
        params.setLastName(data.ln)
        params.setBio(data.bio)
        params.setCellPhone(data.cellPhone)
        params.setOrganization(data.org)
        params.setPosition(data.pos)
        params.setUsername(data.username)
        params.setHarvesterId(data.harvesterId)
        params.setFacebook(data.fb)
        params.setEmail(data.email)
        params.setLinkedIn(data.lin)
        params.setTwitter(data.twitter)
        params.setWebsite(data.web)
        params.setWebsite2(data.web2)

        if (!(delegate as ContactVisibility).canShowPresenterContacts()) {
            // The account profile mask overrides.
            params.setCellPhone("")
            params.setOfficePhone("")
        }

        return params
    }

    /**
     * @param teamMember Team member to translate
     * @param accountDetails Account details
     * @return ProfileParams representing the team member.
     */
    fun fromTeamMember(teamMember: TeamMember, accountDetails: AccountDetails): ProfileParams {
        val params = ProfileParams()
        params.setFirstName(teamMember.firstName)
        params.setLastName(teamMember.lastName)
        params.setMiddleName(teamMember.middleName)
        params.setEmail(teamMember.email)
        params.setTeamMemberType(teamMember.teamMemberType)
        params.setWebsite(teamMember.website)
        params.setBio(teamMember.bio)
        params.setTwitter(teamMember.twitter)
        params.setFacebook(teamMember.facebook)
        params.setLinkedIn(teamMember.linkedIn)
        params.setBlog(teamMember.blog)
        params.setCellPhone(teamMember.cellPhone)
        params.setOfficePhone(teamMember.officePhone)
        params.setOrganization(teamMember.organization)
        params.setPosition(teamMember.position)
        params.setAccountId(teamMember.accountId)

        // Example: first "Jane", last "doe" gives "Message from Jane D:". If either name lacks
        // text the prefix is the empty string. Only the first character of the last name is kept,
        // uppercased in the default locale.
        var formattedSendingUser = ""
        if (AppUtils.hasText(accountDetails.accountFirstName) && AppUtils.hasText(accountDetails.accountLastName)) {
            formattedSendingUser = String.format(
                "Message from %s %s:",
                accountDetails.accountFirstName,
                accountDetails.accountLastName.substring(0, 1).uppercase(Locale.getDefault())
            )
        }
        params.setMessagePrefix(formattedSendingUser)

        // The team-member mask blanks email and both phones; the message prefix is kept.
        if (!(delegate as ContactVisibility).canShowTeamMemberContacts()) {
            // The account profile mask overrides.
            params.setEmail("")
            params.setCellPhone("")
            params.setOfficePhone("")
        }

        return params
    }

    override fun toString(): String {
        return when (kind) {
            19 -> (delegate as URL).toString()
            else -> super.toString()
        }
    }

    /**
     * Syncs lead lists from server to local data.
     *
     * @param params Empty params, as none are needed.
     * @return Completable to be consumed in Kotlin land.
     */
    fun syncLeadList(params: NoParams): Completable {
        // Fetches menu info, then applies a transformer built from the current event and client
        // IDs taken when this method is called, then maps each result to a Completable through
        // LeadCallbackFunction.
        return (delegate as LeadRepositoryImpl)
            .fetchMenuInfo()
            .compose(
                LeadSingleTransformer(
                    1,
                    EventScribeApplication.getAppInfoInstance().eventID,
                    EventScribeApplication.getAppInfoInstance().clientID
                )
            )
            .concatMapCompletable(LeadCallbackFunction(this, 3))
    }

    /**
     * @param memberId the member id for which we want the account id
     * @return if successful the account id. If the member id is not found, it
     * returns -1
     */
    @Throws(SQLException::class)
    fun findAccountIdByMemberId(memberId: String): Int {
        val userDao = (this.delegate as DatabaseHelper).getAppUserDao()
        val qb = userDao.queryBuilder()
        // Returns the first match only. When several users share a memberID, which one wins
        // depends on the query order, and a user with a null accountID yields -1 just like no
        // match.
        qb.where().eq("memberID", memberId)
        val user = userDao.queryForFirst(qb.prepare()) as AppUser?
        return if (user != null && user.accountID != null) {
            user.accountID.toInt()
        } else {
            -1
        }
    }

    /**
     * @param email the email for which we want the account id
     * @return if successful the account id. If the email is not found, it
     * returns -1
     */
    @Throws(SQLException::class)
    fun findAccountIdByEmail(email: String): Int {
        val userDao = (this.delegate as DatabaseHelper).getAppUserDao()
        val qb = userDao.queryBuilder()
        // Matches either the email column or the emailCore column.
        qb.where().eq("email", email).or()
            .eq("emailCore", email)
        val user = userDao.queryForFirst(qb.prepare()) as AppUser?
        return if (user != null && user.accountID != null) {
            user.accountID.toInt()
        } else {
            -1
        }
    }

    /**
     * @param email     the email for which we want the account id
     * @param firstName the first name for which we want the account id
     * @param lastName  the last name for which we want the account id
     * @return if successful the account id. If the email is not found, it
     * returns -1
     */
    @Throws(SQLException::class)
    fun findAccountIdByNameEmail(email: String?, firstName: String?, lastName: String?): Int {
        val userDao = (this.delegate as DatabaseHelper).getAppUserDao()
        val qb = userDao.queryBuilder()
        // Conditions chain left to right, and the query builder's operator grouping decides how or
        // and and combine. Null arguments are passed straight into eq.
        qb.where().eq("email", email).or()
            .eq("emailCore", email).and()
            .eq("firstName", firstName).and()
            .eq("lastName", lastName)
        val user = userDao.queryForFirst(qb.prepare()) as AppUser?
        return if (user != null && user.accountID != null) {
            user.accountID.toInt()
        } else {
            -1
        }
    }

    /**
     * @param regId the registration id for which we want the account id
     * @return if successful the account id. If the registration id is not found, it
     * returns -1
     */
    @Throws(SQLException::class)
    fun findAccountIdByRegId(regId: String): Int {
        val userDao = (this.delegate as DatabaseHelper).getAppUserDao()
        val qb = userDao.queryBuilder()
        qb.where().eq("regID", regId)
        val user = userDao.queryForFirst(qb.prepare()) as AppUser?
        return if (user != null && user.accountID != null) {
            user.accountID.toInt()
        } else {
            -1
        }
    }

    /**
     * Picks a size bucket from 2 to 5 based on the screen dimensions in dp.
     * @return 5 for the largest screens, down to 2 for the narrowest ones
     */
    fun getScreenSizeClass(): Int {
        val config = (this.delegate as Context).resources.configuration
        val xDimension = config.screenWidthDp
        val yDimension = config.screenHeightDp
        // Widths are in dp. Example: a 411 x 731 phone gives 3, a 320-wide screen gives 2, a 600 x
        // 960 tablet falls through to 4, and any screen with smallestScreenWidthDp above 600 gives
        // 5.
        if (config.smallestScreenWidthDp <= 600 && xDimension <= 600
            && (xDimension <= 960 || yDimension <= 720) && (xDimension <= 720 || yDimension <= 960)
        ) {
            if (xDimension < 500 && (xDimension <= 640 || yDimension <= 480)
                && (xDimension <= 480 || yDimension <= 640)
            ) {
                return if (xDimension >= 360) {
                    3
                } else {
                    2
                }
            }
            return 4
        }
        return 5
    }

    /**
     * @param countryName the country for which we want the states
     * @return a list of states for that country
     */
    fun getStatesForCountry(countryName: String?): ArrayList<String> {
        // Names are compared case-insensitively, and states from every matching country are
        // appended. An unknown or null name yields only the "State" entry.
        val stateList = ArrayList<String>()
        for (c in getCountries()) {
            if (c.countryName.equals(countryName, ignoreCase = true)) {
                for (s in c.states) {
                    stateList.add(s.stateName)
                }
            }
        }
        // The "State" entry is always at index 0, so a real state's position in the list is one
        // more than its index in the country's data.
        stateList.add(0, "State")
        return stateList
    }

    fun getActionBarHeight(): Int {
        var contentHeight: Int
        val array = (this.delegate as Context).obtainStyledAttributes(
            null,
            Styleables.ACTION_BAR,
            R.attr.actionBarStyle,
            0
        )
        // Index 13 is read from the ACTION_BAR styleable array; a missing value falls back to 0.
        contentHeight = array.getLayoutDimension(13, 0)
        // When tabs are not embedded the height is capped at the stacked maximum. The typed array
        // is recycled only after both reads, as TypedArray requires.
        if (!this.shouldEmbedTabs()) {
            contentHeight = Math.min(
                contentHeight,
                (this.delegate as Context).resources.getDimensionPixelSize(
                    R.dimen.abc_action_bar_stacked_max_height
                )
            )
        }
        array.recycle()
        return contentHeight
    }

    fun shouldEmbedTabs(): Boolean {
        return (this.delegate as Context).resources.getBoolean(R.bool.abc_action_bar_embed_tabs)
    }

    fun getTabMaxWidth(): Int {
        return (this.delegate as Context).resources.getDimensionPixelSize(
            R.dimen.abc_action_bar_stacked_tab_max_width
        )
    }

    fun cancelCallbacks(runnable: Runnable) {
        (this.delegate as Handler).removeCallbacks(runnable)
    }

    fun postDelayed(runnable: Runnable, delayMillis: Long) {
        (this.delegate as Handler).postDelayed(runnable, delayMillis)
    }

    /**
     * Throws ClassCastException unless file is DocumentData and the delegate is a
     * DocumentItemHandler.
     */
    override fun create(file: Any?): ListItem {
        val document = file as DocumentData
        return DocumentListItem(document, this.delegate as DocumentItemHandler)
    }

    override fun logEvent(bundle: Bundle) {
        (this.delegate as AnalyticsConnection)
            .logEvent("clx", "_ae", bundle)
    }

    /**
     * @return true if the code is targeting a version before ICE_CREAM_SANDWICH
     */
    fun targetsBeforeIcs(): Boolean {
        return (this.delegate as Context).applicationInfo.targetSdkVersion < 14
    }

    /**
     * Get the width of a screen divided by two.
     * @return width of screen divided by 2
     */
    val halfScreenWidth: Int
        get() = (this.delegate as Context).resources.displayMetrics.widthPixels / 2

    /**
     * Opens a connection for the URL.
     */
    @Throws(IOException::class)
    fun openUrlConnection(): URLConnection {
        return (this.delegate as URL).openConnection()
    }

    fun setCountries(countries: Array<Country>) {
        (this.delegate as PersistRepository).saveAll(listOf(*countries))
    }

    fun getCountries(): List<Country> {
        return (this.delegate as PersistRepository).query(LoadParams())
    }

    /**
     * Saves every country read from the local repository back into it.
     */
    fun addAllCountries() {
        // Each country read back is saved again one by one; an empty repository makes this a
        // no-op.
        for (country in getCountries()) {
            (this.delegate as PersistRepository).save(country)
        }
    }

    /**
     * @param weight the weight to use in the bmi formula.
     * @param height the height to use in the bmi formula.
     * @return Calculated BMI value.
     */
    override fun calculateBmi(weight: Double, height: Double): Double {
        // Imperial BMI: weight in pounds, height in inches. Example: 150 lb at 65 in gives 150 *
        // 703 / 4225 ≈ 24.96. A height of 0 gives Infinity or NaN rather than an exception.
        return weight * 703.0 / (height * height)
    }

    override fun createAdapter(registry: LoaderRegistry): Loader {
        return UrlLoader(this.delegate as LoaderCache)
    }

    override fun cleanup() {

    }

    companion object {

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun setLoading(wrapper: ObjectWrapper) {
            (wrapper.delegate as BehaviorSubject<LeadEditData>)
                .onNext(LeadEditData(Result.Status.LOADING, null, null))
        }

        /**
         * Completes the subject right after SUCCESS, so each wrapper reports a single result and
         * further onNext calls are ignored.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun emitSuccess(wrapper: ObjectWrapper, result: Any?) {
            (wrapper.delegate as BehaviorSubject<LeadEditData>)
                .onNext(LeadEditData(Result.Status.SUCCESS, result, null))
            (wrapper.delegate as BehaviorSubject<LeadEditData>).onComplete()
        }

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun emitError(wrapper: ObjectWrapper, throwable: Throwable) {
            val subject = wrapper.delegate as BehaviorSubject<LeadEditData>
            throwable.printStackTrace()
            val error = ErrorDetails(
                if (throwable.message?.isEmpty() != false) throwable.localizedMessage ?: "Something went wrong" else throwable.message
                    ?: "Something went wrong",
                Exception(throwable)
            )
            subject.onNext(LeadEditData(Result.Status.ERROR, null, error))
            (wrapper.delegate as BehaviorSubject<LeadEditData>).onComplete()
        }

        @JvmStatic
        fun insertAll(wrapper: ObjectWrapper, list: List<*>): Completable {
            return (wrapper.delegate as LeadRepositoryImpl).saveLeadList(list as List<LeadEntity>)
        }

        /**
         * @param data BoothSpeakerData to wrap.
         * @return Converted thing.
         */
        @JvmStatic
        fun fromBoothSpeaker(data: BoothSpeakerData): ProfileParams {
            val params = ProfileParams()
            params.setFirstName(data.firstName)
            params.setLastName(data.lastName)
            params.setBio(data.biography)
            params.setOfficePhone(data.workPhone)
            params.setCellPhone(data.cellPhone)
            params.setOrganization(data.organization)
            params.setPosition(data.position)
            params.setEmail(data.email)
            return params
        }

        /**
         * Creates a new wrapper for the given context.
         *
         * @param context The context to wrap
         * @return A new ObjectWrapper instance
         */
        @JvmStatic
        fun of(context: Context): ObjectWrapper {
            // Uses kind 1, which no constructor branch or method checks; only the Context casts in
            // the instance methods rely on this delegate.
            return ObjectWrapper(context, 1)
        }

        private fun eventToJson(parameters: Bundle, event: String): String {
            val eventJson = JSONObject()
            val paramsJson = JSONObject()

            for (key in parameters.keySet()) {
                // Bundle values go in through JSONObject.put, so types JSON cannot hold may raise
                // JSONException, which logAnalyticsBreadcrumb catches.
                paramsJson.put(key, parameters.get(key))
            }

            eventJson.put("name", event)
            eventJson.put("parameters", paramsJson)

            return eventJson.toString()
        }
    }
}
