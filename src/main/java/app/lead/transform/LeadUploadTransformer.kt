/*
 * Chooses by mode how to sync upstream items. Mode 0 concat-maps them through a profile step that
 * uses a lead entity and recovers errors through the profile worker. Mode 1 and any other mode
 * flatMap them through a rating or tags step given a string, up to three at once with errors
 * delayed. The meaning of primary and secondary changes with mode, so callers must pass the types
 * each branch casts to.
 */
package app.lead.transform

import app.velrivik.LeadSyncFunction
import com.velnevio.mydefaultpname.architecture.data.entity.local.velrivik.LeadEntity
import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadProfileSyncFunction
import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadProfileSyncWorker
import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadRatingSyncWorker
import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadTagsSyncWorker
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer
import app.velrivik.onErrorResumeNext
import app.velrivik.flatMap
import app.velrivik.concatMap

class LeadUploadTransformer(private val mode: Int, private val primary: Any, private val secondary: Any) : ObservableTransformer<Any, Any> {
    override fun apply(upstream: Observable<Any>): ObservableSource<Any> = when (mode) {
        0 -> upstream.concatMap(LeadSyncFunction(1, primary as LeadEntity, secondary as LeadProfileSyncWorker))
            .onErrorResumeNext(LeadProfileSyncFunction(secondary, 1))
        1 -> upstream.flatMap(LeadSyncFunction(2, primary as LeadRatingSyncWorker, secondary as String), true, 3)
        else -> upstream.flatMap(LeadSyncFunction(3, primary as LeadTagsSyncWorker, secondary as String), true, 3)
    }
}
