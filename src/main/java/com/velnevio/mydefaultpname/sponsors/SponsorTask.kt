/*
 * Declares the sponsor download task, a DownloadTask built with the fixed code 1 and an optional
 * source.
 */
package com.velnevio.mydefaultpname.sponsors

import com.velnevio.mydefaultpname.conference.Conference
import com.velnevio.mydefaultpname.network.DownloadTask
import com.velnevio.mydefaultpname.network.Downloader

class SponsorTask @JvmOverloads constructor(c: Conference?, source: Downloader? = null) : DownloadTask(c, 1, source)
