/*
 * Passes the conference, which may be null, and the fixed value 12 to Downloader.
 */
package auxdata

import com.velnevio.mydefaultpname.conference.Conference
import com.velnevio.mydefaultpname.network.Downloader

class AuxDataDownloader(c: Conference?) : Downloader(c, 12)
