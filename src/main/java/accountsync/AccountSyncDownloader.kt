/*
 * Passes the conference, which may be null, and the fixed value 22 to Downloader.
 */
package accountsync

import com.velnevio.mydefaultpname.conference.Conference
import com.velnevio.mydefaultpname.network.Downloader

class AccountSyncDownloader(c: Conference?) : Downloader(c, 22)
