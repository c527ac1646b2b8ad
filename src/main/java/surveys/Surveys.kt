/*
 * Declares survey download classes that only fix the numeric argument passed to Downloader and
 * DownloadTask for a conference.
 */
package surveys

import com.velnevio.mydefaultpname.conference.Conference
import com.velnevio.mydefaultpname.network.DownloadTask
import com.velnevio.mydefaultpname.network.Downloader

class SurveyDownloader(c: Conference?) : Downloader(c, 16)
class SurveySource(c: Conference?) : DownloadTask(c, 24)
/**
 * Unlike SurveySource, the task also takes a Downloader to pass on as its source.
 */
class SurveyTask(c: Conference?, source: Downloader?) : DownloadTask(c, 24, source)
