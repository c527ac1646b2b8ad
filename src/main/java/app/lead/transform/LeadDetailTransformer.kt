/*
 * Picks by mode which lead sync worker handles each upstream item: mode 0 uses notes, 1 uses
 * questions, and any other value uses tags. Each branch concat-maps items in order through
 * LeadSyncMapper with the account id, token and a per-branch number. It then recovers from errors
 * with a function bound to the same worker.
 */
package app.lead.transform

import app.velrivik.LeadCallbackFunction
import app.velrivik.LeadSyncMapper
import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadNotesSyncFunction
import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadNotesSyncWorker
import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadQuestionsSyncFunction
import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadQuestionsSyncWorker
import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadSyncWorker
import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadTagsSyncWorker
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer
import app.velrivik.onErrorResumeNext
import app.velrivik.concatMap

class LeadDetailTransformer(
    private val worker: LeadSyncWorker,
    private val accountId: String,
    private val token: String,
    private val mode: Int,
) : ObservableTransformer<Any, Any> {
    /**
     * The worker is cast to the branch's worker type, so passing a worker that doesn't match the
     * mode throws ClassCastException when apply runs.
     */
    override fun apply(upstream: Observable<Any>): ObservableSource<Any> = when (mode) {
        // concatMap waits for each item's inner source to complete before starting the next, so
        // results keep upstream order.
        0 -> upstream.concatMap(LeadSyncMapper(worker as LeadNotesSyncWorker, accountId, token, 2))
            .onErrorResumeNext(LeadNotesSyncFunction(worker, 1))
        1 -> upstream.concatMap(LeadSyncMapper(worker as LeadQuestionsSyncWorker, accountId, token, 3))
            .onErrorResumeNext(LeadQuestionsSyncFunction(worker, 1))
        else -> upstream.concatMap(LeadSyncMapper(worker as LeadTagsSyncWorker, accountId, token, 4))
            .onErrorResumeNext(LeadCallbackFunction(worker, 2))
    }
}
