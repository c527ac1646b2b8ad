package com.velnevio.mydefaultpname.architecture.data.entity.local.velrivik

import com.google.gson.Gson
import com.j256.ormlite.table.DatabaseTable
import com.velnevio.mydefaultpname.architecture.domain.model.velrivik.Lead

/** A stored lead (fields in Lead). */
@DatabaseTable(tableName = "leads")
class LeadEntity : Lead() {
    /**
     * A Gson round trip copies the serialized fields into a new Lead rather than a LeadEntity.
     */
    fun toDomain(): Lead = Gson().run { fromJson(toJson(this@LeadEntity), Lead::class.java) }
}
