package jobs

import com.google.android.exoplayer2.drm.h0_2
import com.velnevio.mydefaultpname.conference.Conference
import com.velnevio.mydefaultpname.sync.SyncListener

/** Downloads one data type of the conference (a download option of h0_2.createDownloadTask) and tells the listener. */
class SyncJob(private val option: Int, private val conference: Conference?, private val listener: SyncListener) {
    /**
     * Runs the download on the calling thread and hands its result straight to the listener; the
     * conference may be null.
     */
    fun execute() = listener.onSynced(h0_2.createDownloadTask(option, conference).download())
}
