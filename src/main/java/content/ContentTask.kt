/*
 * A download task that passes 4 and the conference to DownloadTask.
 */
package content

import com.velnevio.mydefaultpname.conference.Conference
import com.velnevio.mydefaultpname.network.DownloadTask

class ContentTask(c: Conference?) : DownloadTask(c, 4)
