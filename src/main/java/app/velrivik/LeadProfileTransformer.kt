package app.velrivik

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.core.SingleTransformer

/** Sends each lead's profile to the server for the exhibitor; emits whether the server took it. */
class LeadProfileTransformer(private val owner: LeadRepositoryImpl, private val exhibitorId: Int) : SingleTransformer<Any, Any> {
    /**
     * Logging runs on success before the concatMap, so an upstream error is neither logged nor
     * mapped.
     */
    override fun apply(upstream: Single<Any>): SingleSource<Any> =
        upstream.doOnSuccess(LeadLogConsumer(10)).concatMap(LeadErrorMapper(owner, exhibitorId, 1))
}
