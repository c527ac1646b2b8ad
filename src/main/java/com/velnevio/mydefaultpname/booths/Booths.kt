/*
 * Declares the booth download classes, each of which passes 5 to its base.
 */
package com.velnevio.mydefaultpname.booths

import com.velnevio.mydefaultpname.conference.Conference
import com.velnevio.mydefaultpname.network.DownloadTask
import com.velnevio.mydefaultpname.network.Downloader

class BoothDownloader(c: Conference?) : Downloader(c, 5)
class BoothSource(c: Conference?) : DownloadTask(c, 5)
class BoothTask(source: Downloader?, c: Conference?, mode: Int) : DownloadTask(c, 5, source) {
    /**
     * Builds a task with no source Downloader.
     */
    constructor(mode: Int, c: Conference?) : this(null, c, mode)
}
