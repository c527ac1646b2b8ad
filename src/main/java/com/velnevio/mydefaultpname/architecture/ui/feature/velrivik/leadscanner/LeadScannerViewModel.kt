package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadscanner

import androidx.lifecycle.s0_2
import app.lead.usecase.GetAllLeadsUseCase
import app.lead.usecase.SaveLeadScanUseCase

/** The lead scanner's calls: the stored leads and saving a scan. */
class LeadScannerViewModel(val getAllLeadsUseCase: GetAllLeadsUseCase, val saveLeadScanUseCase: SaveLeadScanUseCase) : s0_2()
