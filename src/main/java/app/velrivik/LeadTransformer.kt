/*
 * Attaches a LeadBooleanMapper to a Single: type 0 installs it as an error fallback with code 0,
 * and any other type concatMaps successful values through it with code 1, both sharing the
 * repository and lead.
 */
package app.velrivik

import com.velnevio.mydefaultpname.architecture.domain.model.velrivik.Lead
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.core.SingleTransformer

class LeadTransformer(
    private val type: Int,
    private val owner: LeadRepositoryImpl,
    private val lead: Lead
) : SingleTransformer<Any, Any> {

    override fun apply(s: Single<Any>): SingleSource<Any> {
        when (type) {
            0 -> return s.onErrorResumeNext(
                LeadBooleanMapper(
                    0, owner, lead
                )
            )
            else -> return s.concatMap(
                LeadBooleanMapper(
                    1,
                    owner, lead
                )
            )
        }
    }
}
