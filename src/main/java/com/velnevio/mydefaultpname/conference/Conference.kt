package com.velnevio.mydefaultpname.conference

import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.account.AccountDetails
import com.velnevio.mydefaultpname.account.AccountDetailsLoader
import com.velnevio.mydefaultpname.config.ConfigInfo
import dataloader.LoadParams

/**
 * One event of the app: its id, the logged-in account (with its lead settings) and its config once
 * loaded.
 */
class Conference private constructor(private val eventId: String) {
    /**
     * Null until setConfig is called.
     */
    private var config: ConfigInfo? = null

    fun getEventId() = eventId

    /** The launched account; before a launch has published it, the one stored for this event; none stored: an empty one. */
    fun getAccount(): AccountDetails = EventScribeApplication.getAccountDetails()
        ?: AccountDetailsLoader(EventScribeApplication.getAppContext()).load(LoadParams().apply { put("appEventID", eventId) }) as AccountDetails?
        ?: AccountDetails()

    /**
     * Goes through getAccount on each read, so it may trigger a load.
     */
    val leadJsonObject: LeadJsonObject get() = getAccount().leadJsonObject

    fun getConfig() = config

    fun setConfig(config: ConfigInfo?) {
        this.config = config
    }

    companion object {
        /**
         * One instance per event id for the life of the process; this map is never emptied.
         */
        private val conferences = HashMap<String, Conference>()

        /** The one conference of the event id; null for no id. */
        @JvmStatic
        @Synchronized
        fun getConference(eventId: String?) = eventId?.let { conferences.getOrPut(it) { Conference(it) } }
    }
}
