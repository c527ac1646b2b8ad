package com.velnevio.mydefaultpname.architecture.data.entity.remote.velrivik

import com.velnevio.mydefaultpname.architecture.domain.model.velrivik.Lead

/** The exhibitor's lead list from the lead server. */
class LeadListResponse {
    var leadData: List<LeadData> = emptyList()

    class LeadData : Lead() {
        // Becomes the stored LeadEntity through Lead's JSON copy.
        fun toEntity() = transformToEntity()
    }
}
