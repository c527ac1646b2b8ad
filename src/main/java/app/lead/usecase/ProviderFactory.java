/*
 * Builds one of six kinds of object from two injected providers, chosen by the switch ID fixed at
 * construction. Each get call asks both providers again and constructs a new object, so nothing is
 * cached here. What each provider must supply depends on the ID. A provider of the wrong type
 * fails with a ClassCastException only when get runs.
 */
package app.lead.usecase;

import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadprofile.actions.LeadActionsViewModel;
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadquestions.LeadQuestionsViewModel;
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadscanner.LeadScannerViewModel;
import com.velnevio.mydefaultpname.home.HomeViewModel;
import com.velnevio.mydefaultpname.janus.AccountManager;
import com.velnevio.mydefaultpname.janus.AccountStore;
import com.velnevio.mydefaultpname.janus.AccountSyncer;

import javax.inject.Provider;
import repository.LeadRepository;
import appusers.AppUsersRepository;

public final class ProviderFactory implements dagger.internal.Factory {
    /**
     * Selectors 0 to 4 pick a specific case; every other value, such as 5 or -1, falls to the
     * default branch and yields an AccountManager.
     */
    public final int switchId;
    private final Provider firstProvider;
    private final Provider secondProvider;
 
    public ProviderFactory(Provider firstProvider, Provider secondProvider, int switching_field) {
        this.switchId = switching_field;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }
 
    @Override
    public Object get() {
    	
        // In each case, the first provider supplies the first constructor argument and the second
        // provider supplies the second, in that order.
        switch (this.switchId) {
            // Yields SaveLeadScanUseCase, which is also what case 3 expects from its second
            // provider. So a factory with ID 0 can feed one with ID 3.
            case 0: {
            	LeadRepository leadRepository = (LeadRepository) this.firstProvider.get();
                AppUsersRepository appUsersRepository = (AppUsersRepository) this.secondProvider.get(); 
                return new SaveLeadScanUseCase(leadRepository, appUsersRepository);
            }
            case 1: {
            	GetLeadDetailsUseCase getLeadDetails = (GetLeadDetailsUseCase) this.firstProvider.get();
                UpdateActionTagsUseCase updateActionTags = (UpdateActionTagsUseCase) this.secondProvider.get();
                return new LeadActionsViewModel(getLeadDetails, updateActionTags);
            }
            case 2: {
            	LeadConfigUseCase leadConfig = (LeadConfigUseCase) this.firstProvider.get();
                SaveLeadAnswersUseCase saveLeadAnswers = (SaveLeadAnswersUseCase) this.secondProvider.get();
                return new LeadQuestionsViewModel(leadConfig, saveLeadAnswers);
            }
            case 3: {
            	GetAllLeadsUseCase getAllLeads = (GetAllLeadsUseCase) this.firstProvider.get();
                SaveLeadScanUseCase saveLeadScan = (SaveLeadScanUseCase) this.secondProvider.get();
                return new LeadScannerViewModel(getAllLeads, saveLeadScan);
            }
            case 4: {
            	LoadAllLeadsUseCase loadAllLeads = (LoadAllLeadsUseCase) this.firstProvider.get();
                RegisterDeviceUseCase registerDevice = (RegisterDeviceUseCase) this.secondProvider.get();
                return new HomeViewModel(loadAllLeads, registerDevice);
            }
            default: {
                AccountStore accountStore = (AccountStore) this.firstProvider.get();
                AccountSyncer accountSyncer = (AccountSyncer) this.secondProvider.get();
                return new AccountManager(accountStore, accountSyncer);
            }
        }
    }
}
