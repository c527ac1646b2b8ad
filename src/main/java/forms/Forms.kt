/*
 * A downloader and a task for forms, which pass different numbers, 18 and 22, to their bases.
 */
package forms

import com.velnevio.mydefaultpname.conference.Conference
import com.velnevio.mydefaultpname.network.DownloadTask
import com.velnevio.mydefaultpname.network.Downloader

class FormDownloader(c: Conference?) : Downloader(c, 18)
class FormTask(c: Conference?) : DownloadTask(c, 22)
