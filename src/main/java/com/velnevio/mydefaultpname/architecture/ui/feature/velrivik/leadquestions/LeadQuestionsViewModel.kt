package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadquestions

import androidx.lifecycle.s0_2
import app.lead.usecase.LeadConfigUseCase
import app.lead.usecase.SaveLeadAnswersUseCase

/** The lead questions screen's calls: the lead's config and saving its answers. */
class LeadQuestionsViewModel(val leadConfigUseCase: LeadConfigUseCase, val saveLeadAnswersUseCase: SaveLeadAnswersUseCase) : s0_2()
