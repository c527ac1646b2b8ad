package com.velnevio.mydefaultpname.badges

/** The one whose badge a dialog shows. */
class BadgeOwner(val accountId: String?)
