/*
 * MeetingDownloader and MeetingTask both fetch and store data type 26 themselves, and neither
 * delegates to another download.
 */
package com.velnevio.mydefaultpname.meeting

import com.velnevio.mydefaultpname.conference.Conference
import com.velnevio.mydefaultpname.network.DownloadTask
import com.velnevio.mydefaultpname.network.Downloader

class MeetingDownloader(c: Conference?) : Downloader(c, 26)
class MeetingTask(c: Conference?) : DownloadTask(c, 26)
