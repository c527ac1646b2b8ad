/*
 * DownloadTasks of kind 15, and of kind 32 carrying an id.
 */
package reports

import com.velnevio.mydefaultpname.conference.Conference
import com.velnevio.mydefaultpname.network.DownloadTask

class ReportTask(c: Conference?) : DownloadTask(c, 15)
class ReportByIdTask(id: String, c: Conference?) : DownloadTask(c, 32, null, id)
