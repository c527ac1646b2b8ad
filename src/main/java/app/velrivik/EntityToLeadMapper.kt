package app.velrivik

import com.velnevio.mydefaultpname.architecture.data.entity.local.velrivik.LeadEntity
import com.velnevio.mydefaultpname.architecture.data.entity.remote.velrivik.LeadSubmittedResponse
import io.reactivex.rxjava3.functions.Function

/** Puts the server's lead id from a submit response on the lead entity, marks it synced and emits the entity. */
class EntityToLeadMapper(val mode: Int, private val entity: LeadEntity) : Function<Any, Any> {
    /**
     * Mutates and returns the held entity itself; a response that is not a LeadSubmittedResponse
     * throws ClassCastException.
     */
    override fun apply(response: Any): Any = entity.apply {
        id = (response as LeadSubmittedResponse).leadId.toString()
        sync = true
    }
}
