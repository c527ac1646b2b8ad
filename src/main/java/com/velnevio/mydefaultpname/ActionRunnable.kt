/*
 * Wraps one of three fixed actions as a Runnable, chosen by kind, with target and argument cast to
 * the types that action needs; ContainerLoadActivity uses kind 1 to show a container event on the
 * UI thread.
 */
package com.velnevio.mydefaultpname

import com.velnevio.mydefaultpname.container.ContainerEvent
import slideshow.SlideShowData

class ActionRunnable(val kind: Int, val target: Any, val argument: Any) :
    Runnable {

    override fun run() {
        // Any kind other than 0 or 1 takes the slide-show branch, and a target or argument of the
        // wrong type throws ClassCastException when run.
        when (kind) {
            0 -> run0(target as WebviewTaskParams, argument as String)
            1 -> run1(target as ContainerEvent, argument as ContainerLoadActivity)
            else -> SlideShowActivity.applySlideShowData(target as SlideShowActivity, argument as SlideShowData)
        }
    }

    private fun run0(params: WebviewTaskParams, url: String) {
        val activity = params.activity
        activity.url = url
        activity.loadTask = WebviewLoadTask(activity)
        activity.loadTask.execute()
    }

    private fun run1(event: ContainerEvent, activity: ContainerLoadActivity) {
        event.display(activity, true)
        activity.finish()
    }
}
