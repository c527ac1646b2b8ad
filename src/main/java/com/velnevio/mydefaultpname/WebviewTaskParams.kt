package com.velnevio.mydefaultpname

/** The web screen that a url is loaded into. */
class WebviewTaskParams(val activity: WebviewActivity)
