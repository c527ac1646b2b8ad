/*
 * A config downloader and an image task, both passing 24 and the conference to their bases.
 */
package homescreen

import com.velnevio.mydefaultpname.conference.Conference
import com.velnevio.mydefaultpname.network.DownloadTask
import com.velnevio.mydefaultpname.network.Downloader

class HomeScreenConfigDownloader(c: Conference?) : Downloader(c, 24)
class HomeScreenImageTask(c: Conference?) : DownloadTask(c, 24)
