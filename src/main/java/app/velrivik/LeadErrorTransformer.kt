/*
 * Attaches a LeadSubmitMapper to a Single, chosen by type. Types 0 and 1 install it as an error
 * fallback with codes 1 and 2, while any other type concatMaps successful values through it with
 * code 3.
 */
package app.velrivik

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.core.SingleTransformer

class LeadErrorTransformer(
    retryCount: Int, type: Int, owner: LeadRepositoryImpl,
    leadId: String
) : SingleTransformer<Any, Any> {

    /**
     * The property initializer runs before init, so retryCount is briefly 0 and then takes the
     * constructor value.
     */
    private var retryCount: Int = 0
    private val owner: LeadRepositoryImpl
    private var leadId: String
    private var type = 0

    init {
        this.retryCount = retryCount
        this.owner = owner
        this.leadId = leadId
        this.type = type

    }

    /**
     * The three-argument form fixes type to 0, the error-fallback path with code 1.
     */
    constructor(retryCount: Int, owner: LeadRepositoryImpl, leadId: String) :
        this(retryCount, 0, owner, leadId)

    override fun apply(s: Single<Any>): SingleSource<Any> {

        when (type) {
            0 -> return s.onErrorResumeNext(
                LeadSubmitMapper(
                    retryCount, 1,
                    owner, leadId
                )
            )
            1 -> return s.onErrorResumeNext(
                LeadSubmitMapper(
                    leadId, retryCount,
                    2, owner
                )
            )
            else -> return s.concatMap(LeadSubmitMapper(leadId, retryCount, 3, owner))
        }

    }
}
