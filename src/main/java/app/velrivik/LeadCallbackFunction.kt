/*
 * Implements one RxJava Function whose mode is chosen at construction. Mode 0 sets an incoming
 * string as the id of the bound Lead and returns that same object. Modes 1 and 2 turn an error
 * into a worker's fallback result. Any other mode inserts an incoming list through an
 * ObjectWrapper.
 */
package app.velrivik

import app.wrapper.ObjectWrapper
import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadRatingSyncWorker
import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadTagsSyncWorker
import com.velnevio.mydefaultpname.architecture.domain.model.velrivik.Lead
import io.reactivex.rxjava3.functions.Function

class LeadCallbackFunction(
    val argInstance: Any, val mode: Int
) : Function<Any, Any> {

    /**
     * Each branch casts argInstance and item to the types it expects, so a mismatch throws
     * ClassCastException inside the stream.
     */
    override fun apply(item: Any): Any =
        when (mode) {
            0 -> {
                argInstance as Lead
                item as String
                argInstance.id = item
                argInstance
            }
            1 -> {
                argInstance as LeadRatingSyncWorker
                item as Throwable
                LeadRatingSyncWorker.ratingSyncFallback(argInstance)
            }
            2 -> {
                argInstance as LeadTagsSyncWorker
                item as Throwable
                LeadTagsSyncWorker.tagsSyncFallback(argInstance)
            }
            else -> {
                argInstance as ObjectWrapper
                item as List<*>
                ObjectWrapper.insertAll(argInstance, item)
            }
        }
}
