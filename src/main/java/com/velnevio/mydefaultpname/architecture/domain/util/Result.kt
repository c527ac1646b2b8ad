package com.velnevio.mydefaultpname.architecture.domain.util

/** The states a screen call goes through. */
class Result {
    /**
     * Screens treat any status other than LOADING as the end of the call.
     */
    enum class Status { SUCCESS, ERROR, LOADING }
}
