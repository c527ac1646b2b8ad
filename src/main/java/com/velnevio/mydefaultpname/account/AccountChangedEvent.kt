package com.velnevio.mydefaultpname.account

/** Published when the logged-in account changed: screens showing it load it again. */
class AccountChangedEvent
