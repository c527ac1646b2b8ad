/*
 * Gives the action tags screen two LiveData results fed by use case calls. updateTags wraps a save
 * of the account's tag string in an ObjectWrapper and subscribes a LeadTagsConsumer of kind 0, so
 * each LeadEditData state the wrapper's subject emits is posted into saveResult. LeadTagsLookup
 * wraps the details lookup the same way, as a Function0.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadprofile.actions

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.lead.usecase.ActionTagsParams
import app.lead.usecase.GetLeadDetailsUseCase
import app.lead.usecase.LeadAccountIdParams
import app.lead.usecase.UpdateActionTagsUseCase
import app.wrapper.ObjectWrapper
import io.reactivex.rxjava3.core.Single
import kotlin.jvm.functions.Function0
import resource.LeadEditData

/** The action tags screen's calls: the lead's current tags, and saving the new tag string. */
class LeadActionsViewModel(
    val getLeadDetailsUseCase: GetLeadDetailsUseCase,
    val updateActionTagsUseCase: UpdateActionTagsUseCase
) : ViewModel() {
    /**
     * LeadTagsConsumer fills this with postValue, so it can be set from the Rx thread and
     * observers still get it on the main thread.
     */
    val saveResult = MutableLiveData<LeadEditData>()
    /**
     * Filled by a LeadTagsConsumer of any kind other than 0.
     */
    val tagsResult = MutableLiveData<LeadEditData>()

    /** Looks the lead's tag string up each time it is invoked. */
    inner class LeadTagsLookup(private val params: LeadAccountIdParams) : Function0<Any> {
        override fun invoke(): Single<Any> = getLeadDetailsUseCase.getLeadDetails(params)
    }

    fun updateTags(accountId: String, tags: String) {
        val params = ActionTagsParams(accountId, tags)
        // The anonymous Function0 captures params, so each invoke repeats the same save.
        ObjectWrapper(params, object : Function0<Any> {
            override fun invoke(): Single<Any> = updateActionTagsUseCase.updateActionTags(params)
        }).getSubject()
            .subscribe(LeadTagsConsumer(this, 0))
    }
}
