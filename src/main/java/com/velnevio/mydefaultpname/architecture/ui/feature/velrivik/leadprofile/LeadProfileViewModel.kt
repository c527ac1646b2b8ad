package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadprofile

import androidx.lifecycle.MutableLiveData
import app.lead.usecase.LoadLeadDetailsUseCase
import app.lead.usecase.SaveLeadNotesUseCase
import app.lead.usecase.SetLeadStatusUseCase
import base.BaseViewModel
import resource.LeadEditData

/** The lead profile screen's calls: load the lead, set its rating, update its notes. */
class LeadProfileViewModel(
    val leadProfileUseCase: LoadLeadDetailsUseCase,
    val setRatingsUseCase: SetLeadStatusUseCase,
    val updateNotesUseCase: SaveLeadNotesUseCase
) : BaseViewModel() {
    /**
     * Typed nullable, so observers of the rating result must handle a null value as well as
     * LeadEditData.
     */
    val ratingResult = MutableLiveData<LeadEditData?>()
}
