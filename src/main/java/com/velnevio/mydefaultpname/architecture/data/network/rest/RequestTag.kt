package com.velnevio.mydefaultpname.architecture.data.network.rest

/** Marks an ApiService call whose request is tagged. */
@Target(AnnotationTarget.FUNCTION)
annotation class RequestTag
