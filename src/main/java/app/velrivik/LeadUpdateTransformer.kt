/*
 * Attaches a LeadResultHandler to a Single for one lead account and payload, choosing by type both
 * the hook and the handler code. Types 0, 2 and 4 concatMap successful values with codes 3, 6 and
 * 5. Types 1 and 3, and any other type, resume after an error with codes 0, 4 and 7.
 */
package app.velrivik

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.core.SingleTransformer

class LeadUpdateTransformer(
    owner: LeadRepositoryImpl,
    leadAccountId: String,
    payload: String,
    private val type: Int
) : SingleTransformer<Any, Any> {

    private val owner: LeadRepositoryImpl
    /**
     * Nullable only by declaration; init fills both fields from non-null parameters, so the !! in
     * apply sees non-null values.
     */
    private var leadAccountId: String? = null
    private var payload: String? = null

    init {
        this.owner = owner
        this.leadAccountId = leadAccountId
        this.payload = payload
    }

    override fun apply(s: Single<Any>): SingleSource<Any> {
        when (type) {
            0 -> return s.concatMap(
                LeadResultHandler(
                    owner, leadAccountId!!,
                    payload!!, 3
                )
            )
            1 -> return s.onErrorResumeNext(
                LeadResultHandler(
                    owner, leadAccountId!!,
                    payload!!, 0
                )
            )
            2 -> return s.concatMap(
                LeadResultHandler(
                    owner, leadAccountId!!,
                    payload!!, 6
                )
            )
            // For example, type 3 hands an upstream error to the handler with code 4, while
            // success values pass through untouched.
            3 -> return s.onErrorResumeNext(
                LeadResultHandler(
                    owner, leadAccountId!!,
                    payload!!, 4
                )
            )
            4 -> return s.concatMap(
                LeadResultHandler(
                    owner, leadAccountId!!,
                    payload!!, 5
                )
            )
            else -> return s.onErrorResumeNext(
                LeadResultHandler(
                    owner, leadAccountId!!,
                    payload!!, 7
                )
            )
        }
    }

}
