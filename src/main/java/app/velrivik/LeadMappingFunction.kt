/*
 * Gathers many unrelated RxJava mapping steps for leads behind one Function, with mode choosing
 * the branch; each branch casts item to its expected type and throws ClassCastException on a
 * mismatch. Branches convert between remote responses, local entities and domain models, pull
 * single Lead fields, spread lists into Observables and turn sync outcomes into WorkManager
 * results. Several modes do identical work: 9 and 12, 10 and 13, and 19 to 23 with 26.
 */
package app.velrivik

import androidx.work.ListenableWorker
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.appusers.AppUser
import com.velnevio.mydefaultpname.architecture.data.entity.local.velrivik.LeadEntity
import com.velnevio.mydefaultpname.architecture.data.entity.local.velrivik.VelriVikLicenseEntity
import com.velnevio.mydefaultpname.architecture.data.entity.remote.velrivik.VelriVikLicenseResponse
import com.velnevio.mydefaultpname.architecture.data.entity.remote.user.UserResponse
import com.velnevio.mydefaultpname.architecture.domain.model.velrivik.Lead
import com.velnevio.mydefaultpname.architecture.domain.model.velrivik.LeadQuestionsData
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import leadmodel.PendingLead
import logging.LogUtil

class LeadMappingFunction(val mode: Int) : Function<Any, Any> {
    override fun apply(item: Any): Any =
        when (mode) {
            0 -> {
                item as Lead
                // The question definitions and settings are read from the application object each
                // time a lead is mapped, not once.
                val leadGson = EventScribeApplication.getConference().leadJsonObject.content().questions()
                val configInfo = EventScribeApplication.getSettingsInfo()
                LeadQuestionsData(item, leadGson, configInfo)
            }
            1 -> {
                item as Throwable
                // The error is swallowed and reported as false.
                false
            }
            2 -> {
                item as VelriVikLicenseResponse
                item.toEntity()
            }
            3 -> {
                item as LeadEntity
                if (item.toDomain().tags.isNullOrEmpty()) "" else item.toDomain().tags!!
            }
            4 -> {
                item as VelriVikLicenseEntity
                item.toDomain()
            }
            5 -> {
                item as Lead
                // Modes 5 to 8 use !!, so a null pos, org, state or stars throws
                // NullPointerException.
                item.pos!!
            }
            6 -> {
                item as Lead
                item.org!!
            }
            7 -> {
                item as Lead
                item.state!!
            }
            8 -> {
                item as Lead
                item.stars!!
            }
            9 -> {
                item as LeadEntity
                item.toDomain()
            }
            10 -> {
                item as List<*>
                Observable.fromIterable(
                    item.map { (it as LeadEntity).toDomain() })
            }
            11 -> {
                item as AppUser
                item.toLeadEntity()
            }
            12 -> {
                item as LeadEntity
                item.toDomain()
            }
            13 -> {
                item as List<*>
                Observable.fromIterable(
                    item.map { (it as LeadEntity).toDomain() })
            }
            14 -> {
                item as LeadEntity
                item.id!!
            }
            15 -> {
                item as PendingLead
                Single.just(item.licenseId().toString())
            }
            16 -> {
                item as LeadEntity
                // The same entity is changed in place and returned, now marked as not synced.
                item.sync = false
                item
            }
            17 -> {
                item as UserResponse
                item.toModel()
            }
            18 -> {
                // United States and Canada go first, under a leading "Country" entry
                val countryList: ArrayList<String> = item as ArrayList<String>
                // The list is mutated in place, and remove drops only the first match. For
                // example, [Brazil, Canada, United States] becomes [Country, United States,
                // Canada, Brazil]. A missing name is still inserted, and add(1) always has the
                // element added just before it.
                countryList.remove("United States")
                countryList.add(0, "United States")
                countryList.remove("Canada")
                countryList.add(1, "Canada")
                countryList.add(0, "Country")
                item
            }
            19 -> {
                item as List<Any>
                Observable.fromIterable(item)
            }
            20 -> {
                item as List<Any>
                Observable.fromIterable(item)
            }
            21 -> {
                item as List<Any>
                Observable.fromIterable(item)
            }
            22 -> {
                item as List<Any>
                Observable.fromIterable(item)
            }
            23 -> {
                item as List<Any>
                Observable.fromIterable(item)
            }
            24 -> {
                item as List<*>
                // A single false, such as one produced by mode 1, makes WorkManager retry the
                // work; an empty list counts as success.
                if (item.contains(false)) {
                    LogUtil.log("Sync status retry")
                    ListenableWorker.Result.retry()
                } else {
                    LogUtil.log("Sync status success")
                    ListenableWorker.Result.success()
                }
            }
            25 -> {
                item as VelriVikLicenseEntity
                PendingLead(item.licenseId)
            }
            26 -> {
                item as List<Any>
                Observable.fromIterable(item)
            }
            else -> {
                // The array contents are ignored; the cast only checks the type before the branch
                // returns true.
                item as Array<*>
                true
            }
        }
}
