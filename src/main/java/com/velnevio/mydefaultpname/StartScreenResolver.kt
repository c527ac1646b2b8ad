package com.velnevio.mydefaultpname

/**
 * The launch screen's background step: decides what the splash leads to.
 */
class StartScreenResolver(private val activity: ContainerLoadActivity) : Runnable {
    /**
     * All the work is in ContainerLoadActivity.resolveStartScreen; this only binds it to the
     * activity.
     */
    override fun run() {
        ContainerLoadActivity.resolveStartScreen(activity)
    }
}
