package com.velnevio.mydefaultpname.architecture.data.entity.remote.velrivik

/** The lead server's answer to a scanned lead: its lead id, or a message. */
class LeadSubmittedResponse {
    /**
     * The field names match the server's JSON keys. A key the reply leaves out keeps its default
     * of 0 or "".
     */
    var status = 0
    var leadId = 0
    var message = ""
}
