/*
 * A download task passing 18 and the conference to DownloadTask.
 */
package events

import com.velnevio.mydefaultpname.conference.Conference
import com.velnevio.mydefaultpname.network.DownloadTask

class EventTask(c: Conference?) : DownloadTask(c, 18)
