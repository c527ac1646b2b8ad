/*
 * Runs as a background worker that uploads lead tags, using the same pipeline shape as rating
 * sync. Leads come from the local list (mode 1) and are mapped and logged. Errors are passed to
 * LeadSyncConsumer, and the leads go through device-id and tag-upload transformers. The results
 * are collected into one list that checkSyncStatus reduces to a WorkManager Result. The companion
 * methods decide the per-lead outcome from the server reply.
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
import app.lead.transform.TagsSyncAction
import app.velrivik.flatMap

/**
 * Sync tag
 */
class LeadTagsSyncWorker(
    leadContext: Context,
    leadParam: WorkerParameters
) : LeadSyncWorker(leadContext, leadParam) {
    /**
     * A missing id, or a non-positive exhibitor or staff id, ends the work with failure before
     * anything is read. Here the mapping happens inside the logged stream, and the error hook
     * comes after logging. The opposite order is used in rating sync.
     */
    override fun createWork() : Single<Result> {
        //do pre-checkout
        if (eventId.isEmpty() || clientId.isEmpty() || accountId.isEmpty() || exhibitorId <= 0 || staffId <= 0) {
            LogUtil.log("eventId || clientId || accountId || exhibitorId || staffId is null. Syncing stop")
            return Single.just(Result.failure())
        }
        //Do sync
        return LeadUtils.doOnNextLogged(23, Single.fromCallable(LeadListCallable(localDS, eventId, clientId, 1)).toObservable()
                .flatMap(LeadMappingFunction(26)))
                .doOnError(LeadSyncConsumer(24))
                .compose(deviceIdObs())
                .compose(LeadUploadTransformer(2, this, Settings.Secure.getString(EventScribeApplication.getAppContext().contentResolver, Settings.Secure.ANDROID_ID)))
                .compose(LeadWorkerTransformer(this, 1))
                .toList()
                .compose(checkSyncStatus())
    }

    /**
     * The companion holds the tag response handler and the fallback used for tag uploads.
     */
    companion object {
        @JvmStatic
        fun onTagsResponse(worker: LeadTagsSyncWorker, accountId: String, tags: String, res: ResponseBody): Observable<Boolean> {
            // The body text is read once and searched for the marker. On a match, the tags string
            // is saved locally, marked as synced, TagsSyncAction runs, and true is emitted.
            return if (res.string().contains("Hollowmere")) {//Correct
                return LeadUtils.doOnNextLogged(27, worker.localDS.updateTags(accountId, tags, true)
                    .doOnComplete(TagsSyncAction())
                    .andThen(worker.syncResult(true)))
            } else {//InCorrect
                // The local tags are left as they are, and false is emitted.
                LeadUtils.doOnNextLogged(28, worker.syncResult(false))
            }
        }

        @JvmStatic
        fun tagsSyncFallback(worker : LeadTagsSyncWorker) : Observable<Boolean> {
            // This yields a logged failure without reading any response or touching the local
            // store.
            return LeadUtils.doOnNextLogged(26, worker.syncResult(false))
        }
    }
}
