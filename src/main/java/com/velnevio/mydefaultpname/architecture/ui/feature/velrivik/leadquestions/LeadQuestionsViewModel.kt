package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadquestions

import app.lead.usecase.LeadConfigUseCase
import app.lead.usecase.SaveLeadAnswersUseCase
import base.BaseViewModel

/** The lead questions screen's calls: the question config and saving the answers. */
class LeadQuestionsViewModel(val leadConfigUseCase: LeadConfigUseCase, val saveLeadAnswersUseCase: SaveLeadAnswersUseCase) :
    BaseViewModel()
