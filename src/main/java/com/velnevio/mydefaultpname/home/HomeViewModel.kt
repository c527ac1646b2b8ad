package com.velnevio.mydefaultpname.home

import app.lead.usecase.LoadAllLeadsUseCase
import app.lead.usecase.RegisterDeviceUseCase
import base.BaseViewModel

/** The lead home screen's calls: loading the leads and registering the device. */
class HomeViewModel(val loadAllLeadsUseCase: LoadAllLeadsUseCase, val registerDeviceUseCase: RegisterDeviceUseCase) : BaseViewModel()
