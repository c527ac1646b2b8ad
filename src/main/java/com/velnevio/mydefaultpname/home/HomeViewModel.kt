package com.velnevio.mydefaultpname.home

import androidx.lifecycle.s0_2
import app.lead.usecase.LoadAllLeadsUseCase
import app.lead.usecase.RegisterDeviceUseCase

/** The lead home's calls: loading all leads and registering the device. */
class HomeViewModel(val loadAllLeadsUseCase: LoadAllLeadsUseCase, val registerDeviceUseCase: RegisterDeviceUseCase) : s0_2()
