/*
 * Acts as an RxJava mapping step for profile sync. With kind 0 it uploads every profile field of
 * one LeadEntity through the worker's client. Each response is passed to SyncResponseConsumer and
 * then composed with LeadUploadTransformer. Any other kind emits the worker's failed sync result,
 * logged through LeadUtils.doOnNextLogged.
 */
package com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik

import com.velnevio.mydefaultpname.architecture.data.entity.local.velrivik.LeadEntity
import com.velnevio.mydefaultpname.service.SyncResponseConsumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers
import app.velrivik.LeadUtils
import app.lead.transform.LeadUploadTransformer

class LeadProfileSyncFunction(@JvmField val worker: LeadProfileSyncWorker, @JvmField val kind : Int) : Function<Any, Any> {
    override fun apply(t: Any): Any {
        when(kind) {
            0 -> {
                //Sync profile
                //value is LeadEntity
                val leadEntity: LeadEntity = t as LeadEntity
                // Arguments follow the parameter order of sendLeadProfile, not the part order of
                // ApiService.sendLeadProfileData: city and state come after web, and pronouns and
                // photoURL are extra. Unlike the notes and questions functions, id is passed
                // without a null check. retry(1) lets a failed upload be sent at most twice, and
                // the transformer receives the whole entity.
                return worker.mLeadApiClient.sendLeadProfile(
                    leadEntity.id,
                    worker.eventId,
                    worker.exhibitorId.toString(),
                    leadEntity.fn,
                    leadEntity.ln,
                    leadEntity.pos,
                    leadEntity.org,
                    leadEntity.country,
                    leadEntity.cell,
                    leadEntity.office,
                    leadEntity.email,
                    leadEntity.bio,
                    leadEntity.lin,
                    leadEntity.fb,
                    leadEntity.twitter,
                    leadEntity.web,
                    leadEntity.city,
                    leadEntity.state,
                    leadEntity.pronouns,
                    leadEntity.photoDeleteFlag,
                    leadEntity.photoURL
                )
                .toObservable()
                .subscribeOn(Schedulers.io())
                .retry(1)
                .doOnNext(SyncResponseConsumer(1))
                .compose(LeadUploadTransformer(0, leadEntity, worker))
            }
            else -> {
                // Any kind other than 0 lands here and ignores the input value.
                return LeadUtils.doOnNextLogged(0, worker.syncResult(false))
            }
        }
    }
}
