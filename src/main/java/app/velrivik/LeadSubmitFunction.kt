package app.velrivik

import io.reactivex.rxjava3.functions.Function

/**
 * Sends a lead's question answers (mode 0), action tags (1) or notes (2) under its server lead id.
 */
class LeadSubmitFunction(
    private val exhibitorId: Int, private val staffId: Int, private val mode: Int, private val owner: LeadRepositoryImpl,
    private val eventId: String?, private val payload: String, private val deviceGuid: String?
) : Function<Any, Any> {
    /**
     * Mode 0 becomes 2, 1 becomes 0 and 2 becomes 1; other modes throw out of bounds. leadId must
     * be a String.
     */
    override fun apply(leadId: Any): Any =
        LeadStringMapper(exhibitorId, staffId, intArrayOf(2, 0, 1)[mode], owner, eventId, payload, deviceGuid).apply(leadId as String)
}
