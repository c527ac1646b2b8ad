package com.velnevio.mydefaultpname.appusers

import com.velnevio.mydefaultpname.conference.Conference
import com.velnevio.mydefaultpname.network.DownloadTask
import com.velnevio.mydefaultpname.network.Downloader

class AppUserDownloader(c: Conference?) : Downloader(c, 3)
class AppUserSource(c: Conference?) : DownloadTask(c, 3)
class AppUserTask @JvmOverloads constructor(c: Conference?, source: Downloader? = null) : DownloadTask(c, 3, source)
