/*
 * Follows the same pipeline as the other sync workers, over the leads LeadListCallable returns for
 * its own list argument. deviceIdObs gates them, the notes and worker transformers send them, and
 * checkSyncStatus reduces the per-lead results to a work result. handleProfileSyncResult turns one
 * send's outcome into that per-lead boolean.
 */
package com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.lead.transform.LeadNotesTransformer
import app.lead.transform.LeadWorkerTransformer
import app.velrivik.LeadLogConsumer
import app.velrivik.LeadMappingFunction
import app.velrivik.LeadUtils
import app.velrivik.flatMap
import com.velnevio.mydefaultpname.architecture.data.entity.local.velrivik.LeadEntity
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import localdata.LeadListCallable

/** Sends the lead profiles edited while unsynced. */
class LeadProfileSyncWorker(context: Context, params: WorkerParameters) : LeadSyncWorker(context, params) {
    override fun createWork(): Single<Result> =
        Single.fromCallable(LeadListCallable(localDS, eventId, clientId, 4)).toObservable()
            .doOnNext(LeadLogConsumer(27)).doOnError(LeadLogConsumer(28))
            .flatMap(LeadMappingFunction(21))
            .compose(deviceIdObs())
            .compose(LeadNotesTransformer(this, 1))
            .compose(LeadWorkerTransformer(this, 1))
            .toList()
            .compose(checkSyncStatus())

    companion object {
        @JvmStatic
        fun handleProfileSyncResult(lead: LeadEntity, worker: LeadProfileSyncWorker, sent: Boolean): Observable<Boolean> =
            if (sent) {
                // Sent: the lead's stored row is updated passing true before true is emitted and
                // logged; accountID must be non-null or this throws.
                LeadUtils.doOnNextLogged(1, worker.localDS.updateSync(lead.accountID!!, true).andThen(worker.syncResult(true)))
            } else {
                // Not sent: false is emitted and logged, and storage is left untouched.
                LeadUtils.doOnNextLogged(2, worker.syncResult(false))
            }
    }
}
