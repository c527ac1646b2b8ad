/*
 * A DownloadTask of kind 19 for the conference it is given.
 */
package sessions

import com.velnevio.mydefaultpname.conference.Conference
import com.velnevio.mydefaultpname.network.DownloadTask

class SessionTask(c: Conference?) : DownloadTask(c, 19)
