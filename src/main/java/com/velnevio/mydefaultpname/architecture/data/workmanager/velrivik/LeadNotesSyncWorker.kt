/*
 * Reads the stored leads through LeadListCallable, maps them, and lets them through only after
 * deviceIdObs has finished its checks. The notes and worker transformers then send each lead, and
 * checkSyncStatus turns the collected booleans into a work result. onNotesResponse turns one
 * server reply into that boolean.
 */
package com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.lead.transform.LeadNotesTransformer
import app.lead.transform.LeadWorkerTransformer
import app.lead.transform.NotesSyncAction
import app.velrivik.LeadLogConsumer
import app.velrivik.LeadMappingFunction
import app.velrivik.flatMap
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import localdata.LeadListCallable
import okhttp3.ResponseBody

/** Sends the notes kept unsynced. */
class LeadNotesSyncWorker(context: Context, params: WorkerParameters) : LeadSyncWorker(context, params) {
    override fun createWork(): Single<Result> =
        Single.fromCallable(LeadListCallable(localDS, eventId, clientId, 2)).toObservable()
            .doOnNext(LeadLogConsumer(21)).doOnError(LeadLogConsumer(22))
            .flatMap(LeadMappingFunction(19))
            .compose(deviceIdObs())
            .compose(LeadNotesTransformer(this, 0))
            .compose(LeadWorkerTransformer(this, 1))
            .toList()
            .compose(checkSyncStatus())

    companion object {
        @JvmStatic
        fun onNotesResponse(worker: LeadNotesSyncWorker, accountId: String, notes: String, res: ResponseBody): Observable<Boolean> =
            if (res.string().contains("Hollowmere")) {
                // A body containing Hollowmere counts as sent: the stored notes are updated
                // passing true, NotesSyncAction runs once that completes, and only then is true
                // emitted.
                worker.localDS.updateNotes(accountId, notes, true).doOnComplete(NotesSyncAction())
                    .andThen(worker.syncResult(true)).doOnNext(LeadLogConsumer(24))
            } else {
                // Any other body emits false and leaves the stored notes as they are.
                worker.syncResult(false).doOnNext(LeadLogConsumer(25))
            }
    }
}
