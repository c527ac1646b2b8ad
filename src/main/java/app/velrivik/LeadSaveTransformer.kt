package app.velrivik

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.core.SingleTransformer

/**
 * Mode 0 submits a lead entity that is not on the server yet, 1 stores a licence entity, 2 stores
 * a lead entity; each emits what it stored.
 */
class LeadSaveTransformer(private val owner: LeadRepositoryImpl, private val mode: Int) : SingleTransformer<Any, Any> {
    /**
     * The mode is doubled for VelriVikMapper: 0, 1 and 2 become 0, 2 and 4.
     */
    override fun apply(upstream: Single<Any>): SingleSource<Any> = upstream.concatMap(VelriVikMapper(owner, mode * 2))
}
