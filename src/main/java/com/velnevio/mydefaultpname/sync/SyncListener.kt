/*
 * Reacts to the end of a conference sync. Success refreshes the conference through LinkOpener, and
 * failure only logs, so nothing is retried.
 */
package com.velnevio.mydefaultpname.sync

import android.content.Context
import com.velnevio.mydefaultpname.conference.Conference
import links.LinkOpener
import logging.LogUtil

/** Refreshes the conference once its sync has succeeded. */
class SyncListener(private val context: Context, private val conference: Conference?) {
    fun onSynced(success: Boolean) {
        if (success) LinkOpener.refresh(context, conference) else LogUtil.info("Conference sync failed")
    }
}
