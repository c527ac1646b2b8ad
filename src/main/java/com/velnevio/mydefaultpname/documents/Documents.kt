/*
 * Declares three download classes that all pass data type 27 to Downloader. DocumentTask, when
 * given a source, returns that source's result instead, and Java callers may leave the source out.
 */
package com.velnevio.mydefaultpname.documents

import com.velnevio.mydefaultpname.conference.Conference
import com.velnevio.mydefaultpname.network.DownloadTask
import com.velnevio.mydefaultpname.network.Downloader

class DocumentDownloader(c: Conference?) : Downloader(c, 27)
class DocumentSource(c: Conference?) : DownloadTask(c, 27)
class DocumentTask @JvmOverloads constructor(c: Conference?, source: Downloader? = null) : DownloadTask(c, 27, source)
