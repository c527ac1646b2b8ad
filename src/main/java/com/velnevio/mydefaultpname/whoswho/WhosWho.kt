/*
 * Three download types of the who's-who data, each passing 20 to its base, the same number
 * WhoDataManager gives EventRecord.read.
 */
package com.velnevio.mydefaultpname.whoswho

import com.velnevio.mydefaultpname.conference.Conference
import com.velnevio.mydefaultpname.network.DownloadTask
import com.velnevio.mydefaultpname.network.Downloader

class WhosWhoDownloader(c: Conference?) : Downloader(c, 20)
class WhosWhoSource(c: Conference?) : DownloadTask(c, 20)
class WhosWhoTask @JvmOverloads constructor(c: Conference?, source: Downloader? = null) : DownloadTask(c, 20, source)
