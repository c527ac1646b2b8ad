/*
 * PresentationDownloader and PresentationSource fetch data type 1. PresentationTask fetches data
 * type 12 unless it is given a source. PresentationData keeps its times as strings.
 */
package com.velnevio.mydefaultpname.presentations

import com.velnevio.mydefaultpname.conference.Conference
import com.velnevio.mydefaultpname.network.DownloadTask
import com.velnevio.mydefaultpname.network.Downloader

class PresentationDownloader(c: Conference?) : Downloader(c, 1)
class PresentationSource(c: Conference?) : DownloadTask(c, 1)
class PresentationTask @JvmOverloads constructor(c: Conference?, source: Downloader? = null) : DownloadTask(c, 12, source)

class PresentationData {
    var title: String? = null
    var scheduleCodeApp: String? = null
    var start: String? = null
    var end: String? = null
    var startUNIX: String? = null
    var sessionHeaderStart: String? = null
    var sessionStart: String? = null
    var sessionEnd: String? = null
    var sessionStartUnix: String? = null
}
