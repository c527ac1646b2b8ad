/*
 * Acts as an RxJava mapping step for question sync. With kind 0 it posts one lead's stored answer
 * JSON together with the worker's event, exhibitor and staff ids and this device's ANDROID_ID.
 * Each response is logged and then passed through LeadDetailTransformer with mode 1. Any other
 * kind emits a logged failed sync result.
 */
package com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik

import android.provider.Settings
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.architecture.data.entity.local.velrivik.LeadEntity
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers
import app.velrivik.LeadUtils
import app.lead.transform.LeadDetailTransformer

class LeadQuestionsSyncFunction(@JvmField val worker: LeadQuestionsSyncWorker, @JvmField val kind : Int) : Function<Any, Any> {
    override fun apply(t: Any): Any {
        when(kind) {
            0 -> {
                //turn t to LeadEntity
                val leadEntity: LeadEntity = t as LeadEntity
                // A lead without answers throws before any request is made. The same JSON string
                // is both sent and given to the transformer. The request is logged after one
                // retry, so at most two attempts are made per lead.
                val answersJson = leadEntity.answersJson!!
                //Get deviceId
                val deviceId: String = Settings.Secure.getString(
                    EventScribeApplication.getAppContext().getContentResolver(),
                    Settings.Secure.ANDROID_ID
                )
                //make an request to server
                return LeadUtils.doOnNextLogged(
                    5,
                    worker.mLeadApiClient.sendQuestions(
                        leadEntity.id!!,
                        worker.eventId,
                        answersJson,
                        worker.exhibitorId,
                        worker.staffId,
                        deviceId
                    )
                        .toObservable()
                        .subscribeOn(Schedulers.io())
                        .retry(1)
                )
                    .compose(
                        LeadDetailTransformer(
                            worker,
                            leadEntity.accountID!!,
                            answersJson,
                            1
                        )
                    )
            }
            else -> {
                // This fallback ignores its input and always signals a failed sync.
                return LeadUtils.doOnNextLogged(6, worker.syncResult(false))
            }
        }
    }
}
