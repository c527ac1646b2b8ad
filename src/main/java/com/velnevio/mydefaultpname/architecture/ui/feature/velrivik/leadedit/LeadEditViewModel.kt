/*
 * Holds four LiveData fields for lead edit results, which outside code fills through the static
 * companion helpers. The four use cases are kept as public fields for other code to run, since
 * nothing in this class calls them. Three of the fields are public to observers, while the save
 * result is private and can be written only through its helper.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadedit

import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import resource.LeadEditData
import location.GetStatesForCountryUseCase
import app.lead.usecase.GetLeadByIdUseCase
import app.lead.usecase.SaveLeadUseCase
import app.lead.usecase.UpdateLeadUseCase

class LeadEditViewModel(
    val getLeadEditDataUseCase: GetLeadByIdUseCase,
    val getStatesForCountryUseCase: GetStatesForCountryUseCase,
    val sendLeadProfileDataToServerUseCase: UpdateLeadUseCase,
    val updateLeadUseCase: SaveLeadUseCase
) : BaseViewModel() {

    val loadResult = MutableLiveData<LeadEditData?>()
    val statesResult = MutableLiveData<LeadEditData?>()
    /**
     * Nothing in this class exposes this field for observation, but publishSaveResult still writes
     * to it.
     */
    private val saveResult = MutableLiveData<LeadEditData?>()
    val updateResult = MutableLiveData<LeadEditData?>()

    // Each helper publishes a result into its matching live data
    companion object {
        // postValue hands the value to the main thread, so these helpers can be called from
        // background threads. If several posts arrive before the main thread runs, only the last
        // value is delivered.
        @JvmStatic
        fun publishStatesResult(viewModel: LeadEditViewModel, result: LeadEditData?) {
            viewModel.statesResult.postValue(result)
        }

        @JvmStatic
        fun publishSaveResult(viewModel: LeadEditViewModel, result: LeadEditData?) {
            viewModel.saveResult.postValue(result)
        }

        @JvmStatic
        fun publishUpdateResult(viewModel: LeadEditViewModel, result: LeadEditData?) {
            viewModel.updateResult.postValue(result)
        }

        @JvmStatic
        fun publishLoadResult(viewModel: LeadEditViewModel, result: LeadEditData?) {
            viewModel.loadResult.postValue(result)
        }
    }
}
