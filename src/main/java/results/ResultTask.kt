/*
 * A DownloadTask of kind 31 for the conference it is given.
 */
package results

import com.velnevio.mydefaultpname.conference.Conference
import com.velnevio.mydefaultpname.network.DownloadTask

class ResultTask(c: Conference?) : DownloadTask(c, 31)
