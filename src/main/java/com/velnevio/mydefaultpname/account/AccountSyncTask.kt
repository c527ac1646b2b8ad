package com.velnevio.mydefaultpname.account

import com.velnevio.mydefaultpname.sync.SyncRequest
import com.velnevio.mydefaultpname.sync.SyncTask
import logging.LogUtil
import threading.ExecutorManager
import java.io.IOException

/**
 * In the background, sends the account to the server, then stores it on the device even when the
 * server could not be reached; then runs done, when given.
 */
class AccountSyncTask(private val request: SyncRequest, private val remote: SyncTask, private val local: SyncTask) {
    fun run(details: AccountDetails, done: Runnable?) {
        ExecutorManager.getBackgroundExecutor().execute {
            // Only an IOException from the remote sync is caught, so the local copy is still
            // saved. Any other exception skips the local save and done. done runs on the
            // background thread.
            try {
                remote.sync(request, details)
            } catch (e: IOException) {
                LogUtil.debug(e)
            }
            local.sync(request, details)
            done?.run()
        }
    }
}
