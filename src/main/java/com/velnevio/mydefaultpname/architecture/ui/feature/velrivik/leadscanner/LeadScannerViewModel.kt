package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadscanner

import app.lead.usecase.GetAllLeadsUseCase
import app.lead.usecase.SaveLeadScanUseCase
import base.BaseViewModel

/** The lead scanner's calls: the startup data and saving a scan. */
class LeadScannerViewModel(val getAllLeadsUseCase: GetAllLeadsUseCase, val saveLeadScanUseCase: SaveLeadScanUseCase) :
    BaseViewModel()
