/*
 * A DownloadTask of kind 16 for the conference it is given.
 */
package polls

import com.velnevio.mydefaultpname.conference.Conference
import com.velnevio.mydefaultpname.network.DownloadTask

class PollTask(c: Conference?) : DownloadTask(c, 16)
