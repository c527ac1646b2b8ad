/*
 * Defers a notes update until invoked, then casts each use case result to Boolean, so a
 * non-Boolean value ends the Single with an error.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadprofile

import app.lead.usecase.LeadNotesParams
import io.reactivex.rxjava3.core.Single

internal class UpdateNotesCall(
        private val viewModel: LeadProfileViewModel,
        private val params: LeadNotesParams
) : () -> Single<Boolean> {

    override fun invoke(): Single<Boolean> {
        return viewModel.updateNotesUseCase.buildUseCaseSingle(params).map { it as Boolean }
    }
}
