package com.velnevio.mydefaultpname.architecture.data.entity.remote.user

/** A page of users from the users endpoint. */
class UserResponse {
    var data: List<Map<String, Any>> = emptyList()

    /**
     * Returns the same list of raw user maps, one map per user.
     */
    fun toModel() = data
}
