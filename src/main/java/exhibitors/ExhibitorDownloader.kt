/*
 * A downloader passing 19 and the conference to Downloader.
 */
package exhibitors

import com.velnevio.mydefaultpname.conference.Conference
import com.velnevio.mydefaultpname.network.Downloader

class ExhibitorDownloader(c: Conference?) : Downloader(c, 19)
