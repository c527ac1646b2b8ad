/*
 * Passes the conference, which may be null, and the fixed value 31 to Downloader.
 */
package agenda

import com.velnevio.mydefaultpname.conference.Conference
import com.velnevio.mydefaultpname.network.Downloader

class AgendaDownloader(c: Conference?) : Downloader(c, 31)
