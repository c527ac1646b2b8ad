/*
 * MissionTask downloads data type 8 itself, or returns the given source's result instead. Java
 * callers may leave the source out.
 */
package com.velnevio.mydefaultpname.missions

import com.velnevio.mydefaultpname.conference.Conference
import com.velnevio.mydefaultpname.network.DownloadTask
import com.velnevio.mydefaultpname.network.Downloader

class MissionTask @JvmOverloads constructor(c: Conference?, source: Downloader? = null) : DownloadTask(c, 8, source)
