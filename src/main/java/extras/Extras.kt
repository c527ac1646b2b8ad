/*
 * Three download types; only the paired one also passes an id, after the conference and 32.
 */
package extras

import com.velnevio.mydefaultpname.conference.Conference
import com.velnevio.mydefaultpname.network.DownloadTask
import com.velnevio.mydefaultpname.network.Downloader

class PairedDataDownloader(id: String, c: Conference?) : Downloader(c, 32, id)
class SecondaryDataDownloader(c: Conference?) : Downloader(c, 15)
class ExtraTask(c: Conference?) : DownloadTask(c, 16)
