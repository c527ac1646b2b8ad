package factory

import androidx.lifecycle.r0_2
import androidx.lifecycle.s0_2
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadprofile.actions.LeadActionsViewModel
import javax.inject.Provider

/** Builds the action tags screen's view model from its provider. */
class LeadActionsViewModelFactory(private val viewModelProvider: Provider<LeadActionsViewModel>) : r0_2.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : s0_2> a(modelClass: Class<T>): T = viewModelProvider.get() as T
}
