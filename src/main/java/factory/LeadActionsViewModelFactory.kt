/*
 * A ViewModelProvider.Factory that returns provider.get() for any class asked for. The unchecked
 * cast means a request for another ViewModel class fails only where the result is used as that
 * class.
 */
package factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadprofile.actions.LeadActionsViewModel
import javax.inject.Provider

/** Builds the action tags screen's view model from its provider. */
class LeadActionsViewModelFactory(private val viewModelProvider: Provider<LeadActionsViewModel>) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = viewModelProvider.get() as T
}
