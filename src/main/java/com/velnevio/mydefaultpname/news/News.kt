/*
 * NewsDownloader and NewsSource fetch data type 9 themselves. NewsTask does too, unless it is
 * given a source, whose download result it returns instead.
 */
package com.velnevio.mydefaultpname.news

import com.velnevio.mydefaultpname.conference.Conference
import com.velnevio.mydefaultpname.network.DownloadTask
import com.velnevio.mydefaultpname.network.Downloader

class NewsDownloader(c: Conference?) : Downloader(c, 9)
class NewsSource(c: Conference?) : DownloadTask(c, 9)
class NewsTask @JvmOverloads constructor(c: Conference?, source: Downloader? = null) : DownloadTask(c, 9, source)
