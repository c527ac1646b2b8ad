/*
 * Serves as an RxJava mapping step in the notes sync chain. With kind 0 it turns one LeadEntity
 * into an upload of that lead's notes, followed by LeadDetailTransformer. Any other kind ignores
 * its input and emits the worker's failed sync result. Input and output are typed Any, so with
 * kind 0 anything other than a LeadEntity fails at the cast.
 */
package com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik

import android.provider.Settings
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.architecture.data.entity.local.velrivik.LeadEntity
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers
import app.velrivik.LeadLogConsumer
import app.lead.transform.LeadDetailTransformer

class LeadNotesSyncFunction(@JvmField val worker: LeadNotesSyncWorker, @JvmField val kind : Int) : Function<Any, Any> {
    override fun apply(t: Any): Any {
        when(kind) {
            0 -> {
                //value is LeadEntity
                val lead : LeadEntity = t as LeadEntity
                // Null notes are sent as an empty string, and the same value is handed to the
                // transformer.
                val notes : String = lead.notes ?: ""
                //Get deviceId
                val deviceId: String = Settings.Secure.getString(EventScribeApplication.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID)
                // A null id or accountID throws here, and the exception surfaces as an error from
                // this mapping step. retry(1) resubscribes once, so a failing request is sent at
                // most twice.
                return worker.mLeadApiClient.sendNotes(lead.id!!, worker.eventId, notes, worker.exhibitorId, worker.staffId, deviceId).toObservable()
                    .subscribeOn(Schedulers.io())
                    .retry(1)
                    .doOnNext(LeadLogConsumer(23))
                    .compose(
                        LeadDetailTransformer(
                            worker,
                            lead.accountID!!,
                            notes,
                            0
                        )
                    )
            }
            else -> {
                // This is the fallback branch: its failure result is logged before it is emitted.
                return worker.syncResult(false).doOnNext(LeadLogConsumer(26))
            }
        }
    }
}
