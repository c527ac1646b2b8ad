/*
 * Applies one of five transformations to an upstream stream, chosen by mode, with arg cast to the
 * type that branch needs. Modes 0 to 2 flatMap each item through a notes, profile or questions
 * sync function. Mode 3 flatMaps through a scanned-sync function and switches to a fallback from
 * the same worker on error. Any other mode maps items with a lead entity and passes the result to
 * LeadUtils.doOnNextLogged with 17.
 */
package app.lead.transform

import app.velrivik.EntityToLeadMapper
import app.velrivik.LeadUtils
import com.velnevio.mydefaultpname.architecture.data.entity.local.velrivik.LeadEntity
import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadNotesSyncFunction
import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadNotesSyncWorker
import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadProfileSyncWorker
import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadQuestionsSyncWorker
import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadScannedSyncFunction
import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadProfileSyncFunction
import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadQuestionsSyncFunction
import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadScannedSyncWorker
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer
import app.velrivik.onErrorResumeNext
import app.velrivik.flatMap

// The mode picks which sync worker step is applied; the last mode maps upstream items with a lead entity.
class LeadNotesTransformer(private val arg: Any, private val mode: Int) : ObservableTransformer<Any, Any> {
    override fun apply(upstream: Observable<Any>): ObservableSource<Any> = when (mode) {
        // delayErrors is true and maxConcurrency is 3, so at most three inner sources run at once
        // and output can interleave out of upstream order. An inner error is held back until the
        // remaining sources finish.
        0 -> upstream.flatMap(LeadNotesSyncFunction(arg as LeadNotesSyncWorker, 0), true, 3)
        1 -> upstream.flatMap(LeadProfileSyncFunction(arg as LeadProfileSyncWorker, 0), true, 3)
        2 -> upstream.flatMap(LeadQuestionsSyncFunction(arg as LeadQuestionsSyncWorker, 0), true, 3)
        // This flatMap has no concurrency limit. An error from upstream or any inner source is
        // replaced by the stream from the same worker's mode-1 function.
        3 -> upstream.flatMap(LeadScannedSyncFunction(arg as LeadScannedSyncWorker, 0))
            .onErrorResumeNext(LeadScannedSyncFunction(arg, 1))
        else -> LeadUtils.doOnNextLogged(17, upstream.map(EntityToLeadMapper(1, arg as LeadEntity)))
    }
}
