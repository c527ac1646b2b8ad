/*
 * Adapts a lead-answer submission into a Single chain: apply picks a LeadSubmitFunction code from
 * the type and concatMaps each upstream value through it. Every branch shares the same exhibitor,
 * staff, lead, payload and entity values.
 */
package app.velrivik

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.core.SingleTransformer

class LeadAnswerTransformer(
    private val exhibitorId: Int, private val staffId: Int,
    private val type: Int,
    private val owner: LeadRepositoryImpl,
    private val leadId: String?, private val payload: String,
    private val entityId: String?
) : SingleTransformer<Any, Any> {

    override fun apply(s: Single<Any>): SingleSource<Any> {
        // Codes are not passed straight through: type 0 gives code 0, type 1 gives code 2, and any
        // other type, e.g. 7, gives code 1.
        when (type) {
            0 -> return s.concatMap(
                LeadSubmitFunction(
                    exhibitorId, staffId, 0,
                    owner, leadId, payload, entityId
                )
            )
            1 -> return s.concatMap(
                LeadSubmitFunction(
                    exhibitorId, staffId, 2,
                    owner, leadId, payload, entityId
                )
            )
            else -> return s.concatMap(
                LeadSubmitFunction(
                    exhibitorId, staffId, 1,
                    owner, leadId, payload, entityId
                )
            )
        }
    }
}
