/*
 * Sends stored question answers the same way as the notes worker. The lead list is read and
 * logged, deviceIdObs gates it, the notes and worker transformers send each lead, and
 * checkSyncStatus turns the emitted booleans into the work result.
 */
package com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.lead.transform.LeadNotesTransformer
import app.lead.transform.LeadSyncConsumer
import app.lead.transform.LeadWorkerTransformer
import app.lead.transform.QuestionsSyncAction
import app.velrivik.LeadMappingFunction
import app.velrivik.LeadUtils
import app.velrivik.flatMap
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import localdata.LeadListCallable
import okhttp3.ResponseBody

/** Sends the question answers kept unsynced. */
class LeadQuestionsSyncWorker(context: Context, params: WorkerParameters) : LeadSyncWorker(context, params) {
    /**
     * doOnError only logs a failed read; the error still travels on and ends the chain.
     */
    override fun createWork(): Single<Result> =
        LeadUtils.doOnNextLogged(3, Single.fromCallable(LeadListCallable(localDS, eventId, clientId, 3)).toObservable())
            .doOnError(LeadSyncConsumer(4))
            .flatMap(LeadMappingFunction(20))
            .compose(deviceIdObs())
            .compose(LeadNotesTransformer(this, 2))
            .compose(LeadWorkerTransformer(this, 1))
            .toList()
            .compose(checkSyncStatus())

    companion object {
        @JvmStatic
        fun onQuestionsResponse(worker: LeadQuestionsSyncWorker, accountId: String, answersJson: String, res: ResponseBody): Observable<Boolean> =
            if (res.string().contains("Hollowmere")) {
                // Only a body containing Hollowmere counts as sent: the answers JSON is stored
                // passing true, QuestionsSyncAction runs, then true is emitted and logged.
                LeadUtils.doOnNextLogged(7, worker.localDS.updateQuestions(accountId, answersJson, true)
                    .doOnComplete(QuestionsSyncAction()).andThen(worker.syncResult(true)))
            } else {
                // Anything else is logged and emits false, leaving the stored answers unchanged.
                LeadUtils.doOnNextLogged(8, worker.syncResult(false))
            }
    }
}
