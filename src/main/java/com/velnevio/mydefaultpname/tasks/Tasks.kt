/*
 * Declares four download classes of the tasks package, and each one hands the code 17 to its base
 * constructor. Only TaskListTask also passes a Downloader source through.
 */
package com.velnevio.mydefaultpname.tasks

import com.velnevio.mydefaultpname.conference.Conference
import com.velnevio.mydefaultpname.network.DownloadTask
import com.velnevio.mydefaultpname.network.Downloader

class TaskDownloader(c: Conference?) : Downloader(c, 17)
class TaskSource(c: Conference?) : DownloadTask(c, 17)
class TaskTask(c: Conference?) : DownloadTask(c, 17)
class TaskListTask(c: Conference?, source: Downloader?) : DownloadTask(c, 17, source)
