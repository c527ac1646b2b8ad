package com.velnevio.mydefaultpname.janus

import android.os.Bundle
import android.widget.TextView
import com.velnevio.mydefaultpname.base.BaseActivity
import com.velnevio.acvsevents.R
import links.LinkOpener

/**
 * The container's screen, opened by a ContainerEvent with the container's type and id; its load
 * button starts the app again from its launch screen, which loads the container.
 */
class JanusLoadActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.janus_load)
        findViewById<TextView>(R.id.janus_title).text = getString(
            R.string.container_title, intent.getStringExtra(EXTRA_CONTAINER_ID)
        )
    }

    override fun onContentReady() {}

    companion object {
        const val EXTRA_CONTAINER_TYPE = "containerType"
        const val EXTRA_CONTAINER_ID = "containerId"

        @JvmStatic
        fun onLoadClick(activity: JanusLoadActivity) = LinkOpener.relaunch(activity)
    }
}
