/*
 * Enqueues a one-time WorkManager job that syncs one kind of lead change. run reads the event,
 * client, account, exhibitor and staff ids from the application singletons and packs them into
 * input Data. It then picks the worker class and unique name for the sync type and enqueues the
 * request so it runs only with a network connection.
 */
package app.velrivik

import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.impl.WorkManagerImpl
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadNotesSyncWorker
import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadProfileSyncWorker
import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadQuestionsSyncWorker
import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadRatingSyncWorker
import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadScannedSyncWorker
import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadSyncWorker
import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadTagsSyncWorker
import io.reactivex.rxjava3.functions.Action
import logging.LogUtil

class LeadSyncEnqueueAction(private val type: LeadSyncWorker.LeadSyncWorkerType) : Action {

    override fun run() {
        // Ids are read at each run, so the job carries the account and event that are current at
        // enqueue time, not at construction.
        val eventId = EventScribeApplication.getAppInfoInstance().eventID
        val clientId = EventScribeApplication.getAppInfoInstance().clientID
        val exhibitorId = EventScribeApplication.getAccountDetails().leadJsonObject.settings
            .exhibitorId
        val accountId = EventScribeApplication.getAccountDetails().accountID
        val staffId = EventScribeApplication.getAccountDetails().leadJsonObject.settings
            .staffId

        // The worker receives these five values as its input Data under these exact keys.
        val inputData = Data.Builder()
        inputData.putString("eventId", eventId)
        inputData.putString("clientId", clientId)
        inputData.putString("accountId", accountId)
        inputData.putInt("exhibitorId", exhibitorId)
        inputData.putInt("staffId", staffId)

        val finalInputData = inputData.build()
        // WorkManager holds the request until a connected network is available.
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        // These defaults cover any type not matched below, so such a type enqueues
        // LeadScannedSyncWorker under the same unique name as SCANNED_LEAD.
        var work = OneTimeWorkRequest.Builder(LeadScannedSyncWorker::class.java)
        var tag = "LeadScannedSyncWorker"
        // Enum constants are single instances, so identity comparison with === matches exactly the
        // constant that equality would.
        if (type === LeadSyncWorker.LeadSyncWorkerType.SCANNED_LEAD) {
            work = OneTimeWorkRequest.Builder(LeadScannedSyncWorker::class.java)
        } else if (type === LeadSyncWorker.LeadSyncWorkerType.RATING) {
            work = OneTimeWorkRequest.Builder(LeadRatingSyncWorker::class.java)
            tag = "LeadRatingSyncWorker"
        } else if (type === LeadSyncWorker.LeadSyncWorkerType.NOTES) {
            work = OneTimeWorkRequest.Builder(LeadNotesSyncWorker::class.java)
            tag = "LeadNotesSyncWorker"
        } else if (type === LeadSyncWorker.LeadSyncWorkerType.LEAD_EDIT) {
            work = OneTimeWorkRequest.Builder(LeadProfileSyncWorker::class.java)
            tag = "LeadProfileSyncWorker"
        } else if (type === LeadSyncWorker.LeadSyncWorkerType.TAGS) {
            work = OneTimeWorkRequest.Builder(LeadTagsSyncWorker::class.java)
            tag = "LeadTagsSyncWorker"
        } else if (type === LeadSyncWorker.LeadSyncWorkerType.QUESTIONS) {
            work = OneTimeWorkRequest.Builder(LeadQuestionsSyncWorker::class.java)
            tag = "LeadQuestionsSyncWorker"
        }

        val workRequest = work.setConstraints(constraints)
            .setInputData(finalInputData)
            .build()

        // The tag is the unique work name, and KEEP leaves an already queued or running job in
        // place. For example, three RATING calls while offline yield one LeadRatingSyncWorker run.
        WorkManagerImpl.getInstance(EventScribeApplication.getAppContext())
            .enqueueUniqueWork(tag, ExistingWorkPolicy.KEEP, workRequest)
        // Logged on every call, including when KEEP drops the new request.
        LogUtil.log("Lead Sync enqueued for $tag")
    }
}
