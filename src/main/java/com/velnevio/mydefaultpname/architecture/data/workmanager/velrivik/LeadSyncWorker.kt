/*
 * Holds what every lead sync worker shares: the ids read once from the work input, a local store
 * and API client per instance, and the stages each subclass's createWork composes. deviceIdObs
 * holds the lead stream back until the network check and the licence read both complete. If either
 * fails, the leads are never subscribed. checkSyncStatus maps the collected per-lead results to a
 * work result. submitLead chains the licence lookup, the send of one scanned lead and the steps
 * after it in strict order.
 */
package com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik

import android.content.Context
import android.provider.Settings
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import androidx.work.rxjava3.RxWorker
import app.lead.transform.LeadNotesTransformer
import app.lead.transform.LeadSyncConsumer
import app.lead.transform.LeadWorkerTransformer
import app.velrivik.LeadMappingFunction
import app.velrivik.concatMap
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.architecture.data.entity.local.velrivik.LeadEntity
import dialogs.DataCallable
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.core.SingleTransformer
import leadmodel.PendingLead
import localdata.LeadCallable
import localdata.LeadLocalDataSource
import remotedata.LeadApiClient
import utils.AppUtils
import java.util.UUID

/**
 * A background sync of stored lead changes, for the event, account, exhibitor and staff member
 * given in its input.
 */
abstract class LeadSyncWorker(context: Context, params: WorkerParameters) : RxWorker(context, params) {
    /**
     * Missing strings become empty and missing ints become 0, so a worker started without input
     * still runs, with empty ids.
     */
    val eventId: String = inputData.getString("eventId").orEmpty()
    val clientId: String = inputData.getString("clientId").orEmpty()
    val accountId: String = inputData.getString("accountId").orEmpty()
    val exhibitorId = inputData.getInt("exhibitorId", 0)
    val staffId = inputData.getInt("staffId", 0)
    val localDS = LeadLocalDataSource()
    val mLeadApiClient = LeadApiClient()

    enum class LeadSyncWorkerType { SCANNED_LEAD, RATING, NOTES, LEAD_EDIT, TAGS, QUESTIONS }

    /**
     * Wraps a sent or not-sent verdict in a one-item stream, so both branches of each result
     * handler return the same type.
     */
    fun syncResult(synced: Boolean): Observable<Boolean> = Observable.just(synced)

    /** Sends nothing without the network and the lead licence: both are checked before the leads go on. */
    fun deviceIdObs() = ObservableTransformer<Any, Any> { leads ->
        Completable.fromCallable(DataCallable(1)).andThen(licence().ignoreElements()).andThen(leads)
    }

    /** Success when every lead was sent, else retry. */
    fun checkSyncStatus() = SingleTransformer<List<Any>, Result> { results -> results.map { LeadMappingFunction(24).apply(it) as Result } }

    /**
     * Maps the stored licence row through LeadMappingFunction(25). deviceIdObs waits on this, and
     * submitLead reads its output through LeadSyncStepFunction before the send.
     */
    fun licence(): Observable<Any> =
        localDS.getLicenseEntity(eventId, clientId, accountId).map(LeadMappingFunction(25)).toObservable()

    companion object {
        /** Sends a lead scanned offline under the stored licence and stores the lead id the server gives it. */
        @JvmStatic
        fun submitLead(worker: LeadSyncWorker, lead: LeadEntity): Observable<Any> = worker.licence()
            .concatMap(LeadSyncStepFunction(worker, 5))
            .concatMap { licenseId ->
                val guid = Settings.Secure.getString(EventScribeApplication.getAppContext().contentResolver, Settings.Secure.ANDROID_ID)
                // The licence id must arrive as a decimal string and accountID as a number in
                // text, or the cast or toInt throws; leadDateScanned must be set. A fresh random
                // UUID is made on every call, so a resent lead carries a new one.
                worker.mLeadApiClient.sendLead(
                    worker.eventId, worker.exhibitorId, worker.accountId, worker.staffId, guid, AppUtils.getDeviceName(),
                    lead.accountID!!.toInt(), (licenseId as String).toInt(), UUID.randomUUID().toString(), lead.leadDateScanned!!
                ).toObservable()
            }
            .concatMap(LeadSyncStepFunction(worker, 2))
            .compose(LeadNotesTransformer(lead, 4))
            .compose(LeadWorkerTransformer(worker, 2))

        // fromCallable defers the local read until subscription.
        @JvmStatic
        fun loadLead(worker: LeadSyncWorker, accountId: String): Observable<LeadEntity> =
            Observable.fromCallable(LeadCallable(0, worker.localDS, accountId))

        // Emits the pending lead's licence id as text, logged on the way through.
        @JvmStatic
        fun handlePendingLead(worker: LeadSyncWorker, pending: PendingLead): Observable<String> =
            Observable.just(pending.licenseId().toString()).doOnNext(LeadSyncConsumer(20))
    }
}
