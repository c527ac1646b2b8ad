package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadprofile.actions

import io.reactivex.rxjava3.functions.Consumer
import resource.LeadEditData

/** Publishes each state of a call: kind 0 into the save result, any other kind into the tags result. */
class LeadTagsConsumer(val viewModel: LeadActionsViewModel, val kind: Int) : Consumer<LeadEditData> {
    override fun accept(state: LeadEditData) {
        // postValue, not setValue: states may arrive off the main thread, and only the latest
        // pending one is delivered.
        if (kind == 0) viewModel.saveResult.postValue(state) else viewModel.tagsResult.postValue(state)
    }
}
