package com.velnevio.mydefaultpname.container

import android.app.Activity
import android.content.Intent
import com.velnevio.mydefaultpname.janus.JanusLoadActivity

/**
 * Published when the container (the multi-event shell) of the given type and id is ready to show.
 */
class ContainerEvent(val containerType: Int, val containerId: String) {

    /** Opens the container's event list; from the launch screen it replaces the task's screens. */
    fun display(activity: Activity, fromLaunch: Boolean) {
        // The container type and id are the only extras passed on.
        val intent = Intent(activity, JanusLoadActivity::class.java)
            .putExtra(JanusLoadActivity.EXTRA_CONTAINER_TYPE, containerType)
            .putExtra(JanusLoadActivity.EXTRA_CONTAINER_ID, containerId)
        if (fromLaunch) {
            // With CLEAR_TOP, any screens above an existing JanusLoadActivity in the task close
            // before it shows.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
        activity.startActivity(intent)
    }
}
