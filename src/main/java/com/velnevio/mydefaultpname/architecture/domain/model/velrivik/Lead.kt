/*
 * Carries one lead both as an ORMLite row, with accountID as the primary key, and as the JSON
 * shape that Gson reads and writes. transformToEntity copies it into a LeadEntity by serialising
 * and parsing, so fields match by name. st, ti and rt give null-safe views of state, pos and
 * stars.
 */
package com.velnevio.mydefaultpname.architecture.domain.model.velrivik

import com.google.gson.Gson
import com.j256.ormlite.field.DatabaseField
import com.velnevio.mydefaultpname.architecture.data.entity.local.velrivik.LeadEntity
import java.io.Serializable

/**
 * A lead as the screens use it; the field names are the lead server's. The stored form
 * (LeadEntity) has the same fields, keyed by the lead's account id; the *Sync flags are false
 * while a change waits to be sent.
 */
open class Lead : Serializable {
    @DatabaseField(id = true) var accountID: String? = null
    @DatabaseField var id: String? = null
    @DatabaseField var eventId: String? = null
    @DatabaseField var clientId: String? = null
    @DatabaseField var fn: String? = null
    @DatabaseField var ln: String? = null
    @DatabaseField var suff: String? = null
    @DatabaseField var fulln2: String? = null
    @DatabaseField var org: String? = null
    @DatabaseField var pos: String? = null
    @DatabaseField var cred: String? = null
    @DatabaseField var city: String? = null
    @DatabaseField var state: String? = null
    @DatabaseField var country: String? = null
    @DatabaseField var bio: String? = null
    @DatabaseField var stars: String? = null
    @DatabaseField var cell: String? = null
    @DatabaseField var office: String? = null
    @DatabaseField var email: String? = null
    @DatabaseField var lin: String? = null
    @DatabaseField var fb: String? = null
    @DatabaseField var twitter: String? = null
    @DatabaseField var web: String? = null
    @DatabaseField var pronouns: String? = null
    @DatabaseField var photoDeleteFlag: String? = null
    @DatabaseField var photoURL: String? = null
    @DatabaseField var tags: String? = null
    @DatabaseField var notes: String? = null
    @DatabaseField var answersJson: String? = null
    @DatabaseField var leadDateScanned: String? = null
    /**
     * A new lead starts with sync false but every other flag true.
     */
    @DatabaseField var sync = false
    @DatabaseField var notesSync = true
    @DatabaseField var ratingSync = true
    @DatabaseField var tagsSync = true
    @DatabaseField var questionsSync = true
    /**
     * Not a database column, though Gson still carries it into the JSON that transformToEntity
     * builds.
     */
    var fav: String? = null

    /**
     * A null state reads as an empty string; these getters have no backing field, so Gson leaves
     * them out.
     */
    val st: String get() = state.orEmpty()
    val ti: String get() = pos.orEmpty()
    val rt: String get() = stars.orEmpty()

    /**
     * Any field LeadEntity lacks is dropped in the copy, and the result is a separate object.
     */
    fun transformToEntity(): LeadEntity = Gson().run { fromJson(toJson(this@Lead), LeadEntity::class.java) }
}
