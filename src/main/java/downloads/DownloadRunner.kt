/*
 * The companion's download logs the data type's name, then returns the downloader's own result
 * unchanged; @JvmStatic lets Java call it as DownloadRunner.download.
 */
package downloads

import com.velnevio.mydefaultpname.conference.Conference
import com.velnevio.mydefaultpname.network.Downloader
import logging.LogUtil
import utils.AppUtils

/** Runs the downloads of the event download worker. */
class DownloadRunner(mode: Int, conference: Conference?) {
    companion object {
        @JvmStatic
        fun download(downloader: Downloader, dataType: Int): Boolean {
            LogUtil.info("Downloading " + AppUtils.dataName(dataType) + " data")
            return downloader.download()
        }
    }
}
