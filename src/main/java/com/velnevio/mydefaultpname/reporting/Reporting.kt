package com.velnevio.mydefaultpname.reporting

import logging.LogUtil

/** Data sent to the event server (log data, usage data). */
class ReportingData {
    var appEventID: String? = null
    var dataId: String? = null
    var dataType: String? = null
    var extraData: String? = null
}

/** A fault worth reporting: it is logged as it is made. */
class ReportingException(message: String) : Exception(message) {
    init {
        // Runs on construction, so each one is logged even if it is never thrown.
        LogUtil.error(this)
    }
}
