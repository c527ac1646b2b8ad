package com.velnevio.mydefaultpname.account

/** Published when the server answers an account deletion request with nothing. */
class AccountDeleteEmptyEvent
