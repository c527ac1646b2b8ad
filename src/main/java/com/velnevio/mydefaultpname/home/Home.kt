/*
 * Declares four download classes for data type 23. HomeTask returns its source's result when the
 * source is non-null. The other three always fetch and store the data themselves.
 */
package com.velnevio.mydefaultpname.home

import com.velnevio.mydefaultpname.conference.Conference
import com.velnevio.mydefaultpname.network.DownloadTask
import com.velnevio.mydefaultpname.network.Downloader

class HomeScreenDownloader(c: Conference?) : Downloader(c, 23)
class HomeSource(c: Conference?) : DownloadTask(c, 23)
class HomeTask(c: Conference?, source: Downloader?) : DownloadTask(c, 23, source)
class HomeScreenTask(c: Conference?) : DownloadTask(c, 23)
