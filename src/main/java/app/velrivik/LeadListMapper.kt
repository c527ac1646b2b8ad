/*
 * Maps lead data fetched for an event into local LeadEntity objects, stamping the constructor's
 * eventId and clientId onto each one; mode picks the input shape. Modes 0 and 3 both convert a
 * whole LeadListResponse. Mode 0 yields an RxJava Single built from a stream that reuses mode 2
 * for each item, while mode 3 returns a plain list directly.
 */
package app.velrivik

import com.velnevio.mydefaultpname.architecture.data.entity.local.velrivik.LeadEntity
import com.velnevio.mydefaultpname.architecture.data.entity.remote.velrivik.LeadListResponse
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

class LeadListMapper(
    val mode: Int, val eventId: String, val clientId: String?
) : Function<Any, Any> {
    override fun apply(item: Any): Any =
        when (mode) {
            0 -> {
                item as LeadListResponse
                Observable.fromIterable(item.leadData)
                    .map(LeadListMapper(2, eventId, clientId)).toList()
            }
            1 -> {
                item as LeadEntity
                item.apply {
                    leadDateScanned = this@LeadListMapper.eventId
                    // Mode 1 writes eventId into leadDateScanned and clientId into id, not into
                    // the eventId and clientId fields that modes 2 and 3 set.
                    id = this@LeadListMapper.clientId
                    // A lead with the server's id is on the server.
                    sync = id != null
                }
            }
            2 -> {
                item as LeadListResponse.LeadData
                item.toEntity().apply {
                    this.eventId = this@LeadListMapper.eventId
                    this.clientId = this@LeadListMapper.clientId
                    // Entities built from a server response are always marked as synced.
                    sync = true
                }
            }
            else -> {
                item as LeadListResponse
                item.leadData.map {
                    it.toEntity().apply {
                        this.eventId = this@LeadListMapper.eventId
                        this.clientId = this@LeadListMapper.clientId
                        sync = true
                    }
                }
            }
        }
}
