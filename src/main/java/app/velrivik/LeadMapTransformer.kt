package app.velrivik

import com.velnevio.mydefaultpname.architecture.data.entity.local.velrivik.LeadEntity
import com.velnevio.mydefaultpname.architecture.domain.model.velrivik.Lead
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.core.SingleTransformer
import java.io.Serializable

class LeadMapTransformer(private val payload: Serializable, private val type: Int) :
    SingleTransformer<Any, Any> {

    /**
     * Type 0 maps with a Lead payload and runs LeadLogConsumer(9) on success; any other type
     * needs a LeadEntity payload; a wrong payload throws ClassCastException.
     */
    override fun apply(upstream: Single<Any>): SingleSource<Any> {
        when (type) {
            0 -> {
                val lead = payload as Lead
                return upstream.map(LeadCallbackFunction(lead, 0))
                    .doOnSuccess(LeadLogConsumer(9))

            }
            else -> {
                val entity = payload as LeadEntity
                return upstream.map(EntityToLeadMapper(0, entity))
            }
        }
    }
}
