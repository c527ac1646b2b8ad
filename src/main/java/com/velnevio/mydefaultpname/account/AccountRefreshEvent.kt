package com.velnevio.mydefaultpname.account

/** Published when the account was fetched again from the event server and stored. */
class AccountRefreshEvent
