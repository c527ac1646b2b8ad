/*
 * Wraps an upstream stream with a LeadSyncStepFunction step bound to the worker. Mode 0
 * concat-maps items, and mode 1 leaves items untouched and only replaces an error with the step's
 * stream. Other modes concat-map, pass the result to LeadUtils.doOnNextLogged with 18 and attach a
 * LeadSyncConsumer with 19 to errors.
 */
package app.lead.transform

import app.velrivik.LeadUtils
import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadSyncWorker
import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadSyncStepFunction
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer
import app.velrivik.onErrorResumeNext
import app.velrivik.concatMap

class LeadWorkerTransformer(private val worker: LeadSyncWorker, private val mode: Int) : ObservableTransformer<Any, Any> {
    override fun apply(upstream: Observable<Any>): ObservableSource<Any> = when (mode) {
        0 -> upstream.concatMap(LeadSyncStepFunction(worker, 0))
        1 -> upstream.onErrorResumeNext(LeadSyncStepFunction(worker, 1))
        else -> LeadUtils.doOnNextLogged(18, upstream.concatMap(LeadSyncStepFunction(worker, 3)))
            .doOnError(LeadSyncConsumer(19))
    }
}
