/*
 * Sends each upstream item, one at a time, through LeadSubmitMapper with the account id, lead id
 * and rating worker. On any error it continues with the stream from a LeadCallbackFunction built
 * on the same worker.
 */
package app.lead.transform

import app.velrivik.LeadCallbackFunction
import app.velrivik.LeadSubmitMapper
import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadRatingSyncWorker
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer
import app.velrivik.onErrorResumeNext
import app.velrivik.concatMap

class LeadRatingTransformer(
    private val worker: LeadRatingSyncWorker,
    private val accountId: String,
    private val leadId: Int,
) : ObservableTransformer<Any, Any> {
    override fun apply(upstream: Observable<Any>): ObservableSource<Any> =
        upstream.concatMap(LeadSubmitMapper(accountId, leadId, 4, worker))
            .onErrorResumeNext(LeadCallbackFunction(worker, 1))
}
