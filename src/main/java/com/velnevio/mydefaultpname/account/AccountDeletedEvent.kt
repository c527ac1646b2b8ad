package com.velnevio.mydefaultpname.account

/** Published when the server has taken an account deletion request: the title and message to show. */
class AccountDeletedEvent(val title: String, val message: String)
