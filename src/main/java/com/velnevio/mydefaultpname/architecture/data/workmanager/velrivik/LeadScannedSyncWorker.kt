/*
 * Reads the leads LeadListCallable returns for list argument 0, logs them, and waits on
 * deviceIdObs. It then sends each lead and reduces the results with checkSyncStatus.
 */
package com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.lead.transform.LeadNotesTransformer
import app.lead.transform.LeadSyncConsumer
import app.lead.transform.LeadWorkerTransformer
import app.velrivik.LeadMappingFunction
import app.velrivik.LeadUtils
import app.velrivik.flatMap
import io.reactivex.rxjava3.core.Single
import localdata.LeadListCallable

/** Sends the leads scanned while they could not be sent. */
class LeadScannedSyncWorker(context: Context, params: WorkerParameters) : LeadSyncWorker(context, params) {
    /**
     * Unlike the notes, profile and questions workers, LeadWorkerTransformer is applied here
     * before LeadNotesTransformer, so swapping them changes which stage receives the other's
     * output.
     */
    override fun createWork(): Single<Result> =
        LeadUtils.doOnNextLogged(15, Single.fromCallable(LeadListCallable(localDS, eventId, clientId, 0)).toObservable())
            .doOnError(LeadSyncConsumer(16))
            .flatMap(LeadMappingFunction(23))
            .compose(deviceIdObs())
            .compose(LeadWorkerTransformer(this, 0))
            .compose(LeadNotesTransformer(this, 3))
            .toList()
            .compose(checkSyncStatus())
}
