/*
 * Loads a conference by id, then, holding this object's monitor, blocks until AppUtils.isOnline
 * reports a connection before starting a SyncJob with a SyncListener for it. syncConference is
 * @Synchronized on the same instance, so it just re-enters the lock refreshConference already
 * holds.
 */
package com.velnevio.mydefaultpname.service

import android.content.Context
import com.velnevio.mydefaultpname.conference.Conference
import com.velnevio.mydefaultpname.sync.SyncListener
import jobs.SyncJob
import logging.LogUtil
import utils.AppUtils

class ConferenceSyncer(private val context: Context) {
    private var conference: Conference? = null
    private val towait = 3000
    private var waitTime = towait

    @Synchronized
    private fun syncConference() {
        val listener = SyncListener(context, conference)
        SyncJob(8, conference, listener).execute()
    }

    fun refreshConference(conferenceId: String) {
        try {
            conference = Conference.getConference(conferenceId)
            synchronized(this) {
                // Waits, one wait thread at a time, for as long as the device is offline
                while (!AppUtils.isOnline(context)) {
                    val waitThread = WaitForConnectionThread(this)
                    waitThread.start()
                    waitThread.join()
                }
                
                // Resets waitTime to its starting value before each sync, whether or not any wait
                // happened.
                waitTime = towait
                syncConference()
            }
        } catch (e: java.lang.Exception) {
            // Every failure, including an interrupted join, is only logged, and the caller gets no
            // signal.
            LogUtil.error(e)
        }
    }
}
