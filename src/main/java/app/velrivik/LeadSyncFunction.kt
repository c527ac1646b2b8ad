/*
 * Builds RxJava steps that push local leads to the server, with mode choosing the step and the two
 * constructor objects supplying context. Mode 0 takes a map holding a device id under key "0". It
 * filters the leads and sorts them into a single list, then passes that list to LeadSyncMapper
 * together with the whole map. Modes 2 and 3 send one lead's rating or tags through the worker's
 * API client and pass the response to a transformer. Mode 1 hands a Boolean result to the profile
 * worker.
 */
package app.velrivik

import com.velnevio.mydefaultpname.architecture.data.entity.local.velrivik.LeadEntity
import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadProfileSyncWorker
import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadRatingSyncWorker
import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadTagsSyncWorker
import app.lead.transform.LeadDetailTransformer
import app.lead.transform.LeadRatingTransformer
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers
import mappers.LeadMapperFunction
import com.velnevio.mydefaultpname.architecture.domain.model.velrivik.Lead

class LeadSyncFunction(
    val mode: Int,
    val ownerInstance: Any,
    val workerInstance: Any
) : Function<Any, Any> {
    override fun apply(item: Any): Any =
        when (mode) {
            0 -> {
                ownerInstance as List<Lead>
                workerInstance as LeadRepositoryImpl
                item as Map<*, *>
                // The map must hold a String under key "0"; a missing or non-String entry makes
                // this cast throw.
                val deviceGuid = item["0"] as String
                Observable.fromIterable(ownerInstance)
                    .filter(LeadMapperFunction(4))
                    .toSortedList(LeadComparator(1, workerInstance, deviceGuid))
                    .concatMap(LeadSyncMapper(workerInstance, deviceGuid, item))
            }
            1 -> {
                ownerInstance as LeadEntity
                workerInstance as LeadProfileSyncWorker
                item as Boolean
                LeadProfileSyncWorker.handleProfileSyncResult(ownerInstance, workerInstance, item)
            }
            2 -> {
                ownerInstance as LeadRatingSyncWorker
                workerInstance as String
                item as LeadEntity
                // The request runs on the io scheduler, and retry(1) resubscribes once, so one
                // failed call is repeated before the error passes downstream. A null id, stars or
                // accountID throws while the chain is built, before any request is sent; stars is
                // truncated with toInt.
                LeadUtils.doOnNextLogged(
                    11,
                    ownerInstance.mLeadApiClient
                        .sendRating(
                            item.id!!,
                            ownerInstance.eventId,
                            ownerInstance.exhibitorId,
                            item.stars!!.toInt(),
                            ownerInstance.staffId,
                            workerInstance
                        )
                        .toObservable().subscribeOn(Schedulers.io()).retry(1)
                )
                    .compose(
                        LeadRatingTransformer(
                            ownerInstance, item.accountID!!, item.stars!!.toInt()
                        )
                    )
            }
            else -> {
                ownerInstance as LeadTagsSyncWorker
                workerInstance as String
                item as LeadEntity
                // Null tags are sent as an empty string, and that same value is given to
                // LeadDetailTransformer.
                val tags = item.tags ?: ""
                LeadUtils.doOnNextLogged(
                    25,
                    ownerInstance.mLeadApiClient.sendTags(
                            item.id!!,
                            ownerInstance.eventId,
                            tags,
                            ownerInstance.exhibitorId,
                            ownerInstance.staffId,
                            workerInstance
                        ).toObservable().subscribeOn(Schedulers.io()).retry(1)
                ).compose(LeadDetailTransformer(ownerInstance, item.accountID!!, tags, 2))
            }
        }
}
