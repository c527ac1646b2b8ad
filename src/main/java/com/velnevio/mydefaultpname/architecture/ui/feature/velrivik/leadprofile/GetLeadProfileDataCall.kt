/*
 * Wraps a lead profile request as a function, so the Single is built only when invoked, with each
 * invoke calling buildUseCaseSingle with the stored params.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadprofile

import app.lead.usecase.LeadDetailsParams
import io.reactivex.rxjava3.core.Single
import entity.LeadProfileData

internal class GetLeadProfileDataCall(
        private val viewModel: LeadProfileViewModel,
        private val params: LeadDetailsParams
) : () -> Single<LeadProfileData> {

    override fun invoke(): Single<LeadProfileData> {
        return viewModel.leadProfileUseCase.buildUseCaseSingle(params)
    }
}
