/*
 * Both classes use data type 8. MenuSource requires a source, so it always returns that source's
 * result. MenuTask delegates only when a source is given.
 */
package com.velnevio.mydefaultpname.menu

import com.velnevio.mydefaultpname.conference.Conference
import com.velnevio.mydefaultpname.network.DownloadTask
import com.velnevio.mydefaultpname.network.Downloader

class MenuSource(c: Conference?, source: Downloader) : DownloadTask(c, 8, source)
class MenuTask @JvmOverloads constructor(c: Conference?, source: Downloader? = null) : DownloadTask(c, 8, source)
