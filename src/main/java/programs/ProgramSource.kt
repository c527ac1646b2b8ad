/*
 * A DownloadTask of kind 12 for the conference it is given.
 */
package programs

import com.velnevio.mydefaultpname.conference.Conference
import com.velnevio.mydefaultpname.network.DownloadTask

class ProgramSource(c: Conference?) : DownloadTask(c, 12)
