/*
 * Runs as a background worker that uploads pending lead star ratings. createWork checks the
 * identifiers, loads a lead list from the local store and maps it to per-lead items. It then
 * applies the device-id and rating-upload transformers, collects the per-lead results with toList
 * and lets checkSyncStatus turn them into a WorkManager Result. The companion methods turn a
 * server response, or a fallback, into the Boolean emitted for one lead.
 */
package com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik

import android.content.Context
import android.provider.Settings
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.velnevio.mydefaultpname.EventScribeApplication
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import app.velrivik.LeadMappingFunction
import app.velrivik.LeadUtils
import localdata.LeadListCallable
import logging.LogUtil
import okhttp3.ResponseBody
import app.lead.transform.LeadSyncConsumer
import app.lead.transform.LeadUploadTransformer
import app.lead.transform.LeadWorkerTransformer
import app.lead.transform.RatingSyncAction
import app.velrivik.flatMap

/**
 * Sync rating
 */
class LeadRatingSyncWorker(
    leadContext: Context,
    leadParam: WorkerParameters
) : LeadSyncWorker(leadContext, leadParam) {
    /**
     * If any id is empty, or if exhibitorId or staffId is zero or negative (for example staffId
     * 0), the worker returns failure at once and makes no request. ANDROID_ID is read once and
     * shared by every lead in this run.
     */
    override fun createWork() : Single<Result> {
        //do pre-checkout
        if (eventId.isEmpty() || clientId.isEmpty() || accountId.isEmpty() || exhibitorId <= 0 || staffId <= 0) {
            LogUtil.log("eventId || clientId || accountId || exhibitorId || staffId is null. Syncing stop")
            return Single.just(Result.failure())
        }
        //Do sync
        return LeadUtils.doOnNextLogged(9, Single.fromCallable(LeadListCallable(localDS, eventId, clientId, 5)).toObservable())
                .doOnError(LeadSyncConsumer(10))
                .flatMap(LeadMappingFunction(22))
                .compose(deviceIdObs())
                .compose(LeadUploadTransformer(1, this, Settings.Secure.getString(EventScribeApplication.getAppContext().contentResolver, Settings.Secure.ANDROID_ID)))
                .compose(LeadWorkerTransformer(this, 1))
                .toList()
                .compose(checkSyncStatus())
    }

    /**
     * These companion functions are static so Java-style callers can reach them without an
     * instance.
     */
    companion object {
        /* Rating */
        @JvmStatic
        fun onRatingResponse(worker: LeadRatingSyncWorker, accountId: String, rating: Int, res: ResponseBody): Observable<Boolean> {
            // res.string() consumes the body, so it can be read only once. A match on the marker
            // stores the rating locally, marked as synced, then runs RatingSyncAction, then emits
            // success. Without the marker, nothing is written locally.
            return if (res.string().contains("Hollowmere")) {//Correct
                return LeadUtils.doOnNextLogged(13, worker.localDS.updateLeadRating(accountId, rating, true)
                        .doOnComplete(RatingSyncAction())
                        .andThen(worker.syncResult(true)))
            } else {//InCorrect
                // The local rating stays unsynced, and the result is false.
                LeadUtils.doOnNextLogged(14, worker.syncResult(false))
            }
        }

        @JvmStatic
        fun ratingSyncFallback(worker : LeadRatingSyncWorker) : Observable<Boolean> {
            // This emits a logged failure without touching the local store.
            return LeadUtils.doOnNextLogged(12, worker.syncResult(false))
        }
    }
}
