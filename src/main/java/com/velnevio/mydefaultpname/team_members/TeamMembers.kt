package com.velnevio.mydefaultpname.team_members

import com.velnevio.mydefaultpname.conference.Conference
import com.velnevio.mydefaultpname.network.DownloadTask
import com.velnevio.mydefaultpname.network.Downloader

/**
 * All team classes use data type 28; only TeamTask takes a source.
 */
class TeamMemberDownloader(c: Conference?) : Downloader(c, 28)
class TeamSource(c: Conference?) : DownloadTask(c, 28)
class TeamMemberTask(c: Conference?) : DownloadTask(c, 28)
/** The team's task; the source decides what it downloads (team members or todos). */
class TeamTask(c: Conference?, source: Downloader?) : DownloadTask(c, 28, source)
