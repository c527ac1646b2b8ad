/*
 * A downloader and a download task that both pass 21 and the conference to their bases.
 */
package gallery

import com.velnevio.mydefaultpname.conference.Conference
import com.velnevio.mydefaultpname.network.DownloadTask
import com.velnevio.mydefaultpname.network.Downloader

class GalleryDownloader(c: Conference?) : Downloader(c, 21)
class GalleryTask(c: Conference?) : DownloadTask(c, 21)
