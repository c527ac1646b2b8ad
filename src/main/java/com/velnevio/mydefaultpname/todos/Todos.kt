package com.velnevio.mydefaultpname.todos

import com.velnevio.mydefaultpname.conference.Conference
import com.velnevio.mydefaultpname.network.DownloadTask
import com.velnevio.mydefaultpname.network.Downloader

/**
 * Both pass 29; the conference may be null and is handed on unchanged.
 */
class TodoDownloader(c: Conference?) : Downloader(c, 29)
class TodoSource(c: Conference?) : DownloadTask(c, 29)
