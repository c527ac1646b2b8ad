/*
 * MessageDownloader and MessageTask both fetch data type 14 themselves. MessageTask has no source,
 * so it never delegates.
 */
package com.velnevio.mydefaultpname.messages

import com.velnevio.mydefaultpname.conference.Conference
import com.velnevio.mydefaultpname.network.DownloadTask
import com.velnevio.mydefaultpname.network.Downloader

class MessageDownloader(c: Conference?) : Downloader(c, 14)
class MessageTask(c: Conference?) : DownloadTask(c, 14)
