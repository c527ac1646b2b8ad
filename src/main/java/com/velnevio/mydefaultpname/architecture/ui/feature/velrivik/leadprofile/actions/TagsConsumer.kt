package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadprofile.actions

import io.reactivex.rxjava3.functions.Consumer

/** A tapped tag's id toggles in the screen's selection. */
class TagsConsumer(val activity: LeadActionsActivity, val kind: Int) : Consumer<Int> {
    /**
     * The kind is not read here; every tapped id toggles the same way.
     */
    override fun accept(tagId: Int) {
        LeadActionsActivity.toggleTagSelection(activity, tagId)
    }
}
