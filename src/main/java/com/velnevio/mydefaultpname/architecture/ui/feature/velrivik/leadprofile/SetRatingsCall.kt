/*
 * Defers a ratings submission until invoked, then casts each use case result to Boolean, so a
 * non-Boolean value ends the Single with an error.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadprofile

import app.lead.usecase.SubmitRatingsParams
import io.reactivex.rxjava3.core.Single

internal class SetRatingsCall(
        private val viewModel: LeadProfileViewModel,
        private val params: SubmitRatingsParams
) : () -> Single<Boolean> {

    override fun invoke(): Single<Boolean> {
        return viewModel.setRatingsUseCase.buildUseCaseSingle(params).map { it as Boolean }
    }
}
