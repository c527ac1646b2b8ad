/*
 * Passes the conference, the fixed value 8 and the source downloader, either of which may be null,
 * to DownloadTask.
 */
package chains

import com.velnevio.mydefaultpname.conference.Conference
import com.velnevio.mydefaultpname.network.DownloadTask
import com.velnevio.mydefaultpname.network.Downloader

class ChainedTask(c: Conference?, source: Downloader?) : DownloadTask(c, 8, source)
