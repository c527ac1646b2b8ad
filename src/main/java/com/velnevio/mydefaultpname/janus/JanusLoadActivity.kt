package com.velnevio.mydefaultpname.janus

import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import app.database.DatabaseHelper
import app.launch.LoginService
import com.velnevio.mydefaultpname.appusers.ui.DispatchingClickListener
import com.velnevio.mydefaultpname.base.BaseActivity
import com.velnevio.mydefaultpname.container.ContainerEvent
import com.velnevio.mydefaultpname.container.ContainerWorkService
import com.velnevio.mydefaultpname.janus.apps.JanusAppData
import com.velnevio.acvsevents.R
import logging.LogUtil
import org.greenrobot.eventbus.Subscribe
import threading.ExecutorManager

/**
 * The container's screen, opened by a ContainerEvent with the container's type and id: lists the
 * container's stored events, and a tap launches one; its load button downloads the events again.
 * It also shows the container's settings (JanusSettingsFragment).
 */
class JanusLoadActivity : BaseActivity() {
    private var events: List<JanusAppData> = emptyList()
    private lateinit var adapter: ArrayAdapter<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.janus_load)
        findViewById<TextView>(R.id.janus_title).text = getString(
            R.string.container_title, intent.getStringExtra(EXTRA_CONTAINER_ID)
        )
        findViewById<TextView>(R.id.janus_load).setOnClickListener(DispatchingClickListener(this, 6))
        adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1)
        val list = findViewById<ListView>(R.id.janus_events)
        list.adapter = adapter
        // position indexes events, which showEvents keeps in the same order as the adapter's rows.
        list.setOnItemClickListener { _, _, position, _ -> launch(events[position].eventId) }
        showEvents()
    }

    /** Lists the stored events. */
    private fun showEvents() {
        events = DatabaseHelper.getInstance(this).getDao(JanusAppData::class.java).queryForAll()
        adapter.clear()
        // An event without a name is listed by its id.
        adapter.addAll(events.map { it.eventName ?: it.eventId })
    }

    /** Launches the event off the main thread; a launch that fails is logged. */
    private fun launch(eventId: String) = ExecutorManager.getBackgroundExecutor().execute {
        try {
            // Runs on a background thread; a RuntimeException is logged and the screen stays as it
            // was.
            LoginService(this, eventId).launchEvent()
        } catch (e: RuntimeException) {
            LogUtil.error(e)
        }
    }

    @Subscribe
    fun onEvent(e: ContainerEvent) {
        // EventBus delivers on the posting thread by default, here the worker's. showEvents
        // changes the adapter, so it must run on the UI thread.
        runOnUiThread { showEvents() }
    }

    override fun onContentReady() {}

    companion object {
        const val EXTRA_CONTAINER_TYPE = "containerType"
        const val EXTRA_CONTAINER_ID = "containerId"

        /**
         * Downloads again for the id the screen was opened with. A missing extra makes the worker
         * fail without posting, so the list does not refresh.
         */
        @JvmStatic
        fun onLoadClick(activity: JanusLoadActivity) =
            ContainerWorkService.enqueue(activity, activity.intent.getStringExtra(EXTRA_CONTAINER_ID))
    }
}
