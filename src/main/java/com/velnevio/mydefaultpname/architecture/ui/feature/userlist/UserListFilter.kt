package com.velnevio.mydefaultpname.architecture.ui.feature.userlist

import com.velnevio.mydefaultpname.appusers.AppUser

/** Keeps the users whose name holds the text. */
class UserListFilter(private val text: String) {
    /**
     * Matching ignores case, and an empty text keeps every user. For example, "ann" matches
     * "Joanna Smith".
     */
    fun apply(users: List<AppUser>) = users.filter { "${it.firstName} ${it.lastName}".contains(text, true) }
}
