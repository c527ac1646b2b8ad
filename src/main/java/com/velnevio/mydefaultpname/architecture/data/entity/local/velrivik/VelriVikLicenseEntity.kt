package com.velnevio.mydefaultpname.architecture.data.entity.local.velrivik

import app.lead.usecase.License
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

/** The lead licence stored for an account at an event. */
@DatabaseTable(tableName = "velrivik_license")
class VelriVikLicenseEntity {
    /**
     * The database assigns the row id on insert. The domain License keeps only licenseId.
     */
    @DatabaseField(generatedId = true) var rowId = 0
    @DatabaseField var accountId: String? = null
    @DatabaseField var eventId: String? = null
    @DatabaseField var clientId: String? = null
    @DatabaseField var licenseId = 0

    fun toDomain() = License(licenseId)
}
