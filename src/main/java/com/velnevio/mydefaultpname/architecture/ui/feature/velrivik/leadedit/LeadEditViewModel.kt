package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadedit

import androidx.lifecycle.a0_2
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

    /**
     * Each live data gets its value only through the matching companion helper below.
     */
    val loadResult = a0_2<LeadEditData?>()
    val statesResult = a0_2<LeadEditData?>()
    /**
     * Private, so the save result can be published through publishSaveResult but not observed from
     * outside.
     */
    private val saveResult = a0_2<LeadEditData?>()
    val updateResult = a0_2<LeadEditData?>()

    // Each helper publishes a result into its matching live data
    companion object {
        // Static helpers let code outside the view model publish results, including null, into its
        // live data.
        @JvmStatic
        fun publishStatesResult(viewModel: LeadEditViewModel, result: LeadEditData?) {
            viewModel.statesResult.g(result)
        }

        @JvmStatic
        fun publishSaveResult(viewModel: LeadEditViewModel, result: LeadEditData?) {
            viewModel.saveResult.g(result)
        }

        @JvmStatic
        fun publishUpdateResult(viewModel: LeadEditViewModel, result: LeadEditData?) {
            viewModel.updateResult.g(result)
        }

        @JvmStatic
        fun publishLoadResult(viewModel: LeadEditViewModel, result: LeadEditData?) {
            viewModel.loadResult.g(result)
        }
    }
}
