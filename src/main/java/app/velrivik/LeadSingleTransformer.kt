/*
 * Applies LeadListMapper to a Single with the given scan date and entity id. Mode 0 stamps one
 * LeadEntity and logs success and error through LeadLogConsumer; any other mode converts a whole
 * LeadListResponse without logging.
 */
package app.velrivik

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.core.SingleTransformer

class LeadSingleTransformer(
    val mode: Int, val dateScanned: String, val entityId: String?
) : SingleTransformer<Any, Any> {

    override fun apply(source: Single<Any>): SingleSource<Any> =
        when (mode) {
            0 -> source.map(
                LeadListMapper(
                    1, dateScanned, entityId
                )
            ).doOnSuccess(LeadLogConsumer(11)).doOnError(LeadLogConsumer(12))
            else -> source.map(LeadListMapper(3, dateScanned, entityId))
        }
}
