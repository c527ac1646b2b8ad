package com.velnevio.mydefaultpname.architecture.data.entity.remote.velrivik

import com.velnevio.mydefaultpname.architecture.data.entity.local.velrivik.VelriVikLicenseEntity

/** The lead server's answer to a licence call; a message tells why it was refused. */
class VelriVikLicenseResponse {
    var status = 0
    var licenseId = 0
    var message = ""

    /**
     * Only the licence id is carried over. The account, event and client ids stay null for the
     * caller to set.
     */
    fun toEntity() = VelriVikLicenseEntity().also { it.licenseId = licenseId }
}
