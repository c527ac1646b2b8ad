/*
 * Two DownloadTasks of kind 21: one alone, and one also given a Downloader source.
 */
package resources

import com.velnevio.mydefaultpname.conference.Conference
import com.velnevio.mydefaultpname.network.DownloadTask
import com.velnevio.mydefaultpname.network.Downloader

class ResourceSource(c: Conference?) : DownloadTask(c, 21)
class ResourceTask(c: Conference?, source: Downloader?) : DownloadTask(c, 21, source)
