/*
 * Turns one value into the next step of a lead sync RxJava chain, choosing the step by the kind
 * fixed at construction. Kinds 0 and 4 and any other value pass the input to static helpers on the
 * worker. Kind 1 takes a Throwable and returns worker.syncResult(false). Kind 2 runs the
 * post-submit action and then re-emits the response, and kind 3 stores the lead locally before
 * re-emitting it.
 */
package com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik

import com.velnevio.mydefaultpname.architecture.data.entity.local.velrivik.LeadEntity
import com.velnevio.mydefaultpname.architecture.data.entity.remote.velrivik.LeadSubmittedResponse
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import leadmodel.PendingLead
import app.lead.transform.LeadSentAction
import app.lead.transform.LeadSubmitAction
import app.lead.transform.LeadSyncConsumer

class LeadSyncStepFunction(val worker: LeadSyncWorker, val kind: Int) : Function<Any, Any> {

    /**
     * Each branch casts its input, so a value of the wrong type for the kind throws
     * ClassCastException.
     */
    override fun apply(t: Any): Any = when (kind) {
        0 -> LeadSyncWorker.submitLead(worker, t as LeadEntity)
        1 -> {
            t as Throwable
            worker.syncResult(false)
        }
        2 -> {
            // Run the post-submit action, then pass the response on
            t as LeadSubmittedResponse
            Completable
                .fromAction(LeadSubmitAction(t))
                .doOnComplete(LeadSentAction())
                .doOnError(LeadSyncConsumer(22))
                .andThen(Observable.just(t))
        }
        3 -> {
            t as LeadEntity
            // andThen emits the same lead only after the local update completes, and skips it if
            // the update errors.
            worker.localDS.updateLead(t)
                .andThen(Observable.just(t))
        }
        4 -> {
            LeadSyncWorker.loadLead(worker, t as String)
        }
        else -> LeadSyncWorker.handlePendingLead(worker, t as PendingLead)
    }
}
