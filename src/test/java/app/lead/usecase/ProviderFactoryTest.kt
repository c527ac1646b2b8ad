/*
 * Checks that ProviderFactory maps each switch id from 0 to 5 to one built object, fed from the
 * two Providers it is given. The lead use cases share one repository from newLeadRepository, made
 * after the lead API url, app info and account are set. For the four view models, assertSame
 * proves the very instances passed in are held, in the order given. Ids 0 and 5 are checked by
 * type only.
 */
package app.lead.usecase

import app.velrivik.LeadRetrievalTest
import appusers.AppUsersRepository
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.account.AccountDetails
import com.velnevio.mydefaultpname.apps.AppInfo
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadprofile.actions.LeadActionsViewModel
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadquestions.LeadQuestionsViewModel
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadscanner.LeadScannerViewModel
import com.velnevio.mydefaultpname.home.HomeViewModel
import com.velnevio.mydefaultpname.janus.AccountManager
import com.velnevio.mydefaultpname.janus.AccountStore
import com.velnevio.mydefaultpname.janus.AccountSyncer
import javax.inject.Provider
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import utils.AppUtils

@RunWith(RobolectricTestRunner::class)
class ProviderFactoryTest {
    /**
     * Each Provider returns the same object on every get, which lets the identity checks match.
     */
    private fun build(switchId: Int, first: Any, second: Any) = ProviderFactory(Provider { first }, Provider { second }, switchId).get()

    @Test
    fun eachSwitchIdBuildsItsObjectFromItsTwoProviders() {
        // The lead API client is built once per run: it must point at the shared stand-in.
        AppUtils.getPrefs().edit().putString("leadApiUrl", LeadRetrievalTest.url).commit()
        // Event E1, client C1 and account 77 are set before the repository is built.
        EventScribeApplication.setAppInfo(AppInfo().apply { eventID = "E1"; clientID = "C1" })
        EventScribeApplication.setAccountDetails(AccountDetails().apply { accountID = "77" })
        val repo = EventScribeApplication.newLeadRepository()
        val context = EventScribeApplication.getInstance()
        // Id 0 receives the same kinds of arguments that SaveLeadScanUseCase takes further down: a
        // lead repository and an AppUsersRepository.
        assertTrue(build(0, repo, AppUsersRepository()) is SaveLeadScanUseCase)
        val details = GetLeadDetailsUseCase(repo)
        val tags = UpdateActionTagsUseCase(repo)
        (build(1, details, tags) as LeadActionsViewModel).run {
            assertSame(details, getLeadDetailsUseCase); assertSame(tags, updateActionTagsUseCase)
        }
        val config = LeadConfigUseCase(repo)
        val answers = SaveLeadAnswersUseCase(repo)
        (build(2, config, answers) as LeadQuestionsViewModel).run {
            assertSame(config, leadConfigUseCase); assertSame(answers, saveLeadAnswersUseCase)
        }
        val all = GetAllLeadsUseCase(repo)
        val scan = SaveLeadScanUseCase(repo, AppUsersRepository())
        (build(3, all, scan) as LeadScannerViewModel).run { assertSame(all, getAllLeadsUseCase); assertSame(scan, saveLeadScanUseCase) }
        val load = LoadAllLeadsUseCase(repo)
        val register = RegisterDeviceUseCase(repo)
        (build(4, load, register) as HomeViewModel).run { assertSame(load, loadAllLeadsUseCase); assertSame(register, registerDeviceUseCase) }
        // Id 5 takes an AccountStore and AccountSyncer on the application context and yields an
        // AccountManager.
        assertTrue(build(5, AccountStore(context), AccountSyncer(context)) is AccountManager)
    }
}
