/*
 * Maps any input to the worker's sync result, with kind 0 giving success and any other kind giving
 * failure.
 */
package com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik

import io.reactivex.rxjava3.functions.Function

class LeadScannedSyncFunction(@JvmField val worker: LeadScannedSyncWorker, @JvmField val kind : Int) : Function<Any, Any> {
    override fun apply(t: Any): Any {
        when(kind) {
            0 -> {
                return worker.syncResult(true)
            }
            else -> {
                return worker.syncResult(false)
            }
        }
    }
}
