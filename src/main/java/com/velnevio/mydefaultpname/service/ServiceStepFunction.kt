/*
 * Routes numbered steps of RetrieveEventInfoRxWorkService's pipeline through one RxJava Function
 * class: operation picks the step, the input is cast to the type that step expects, and the result
 * is cast back to R. Since the cast to R is unchecked, pairing an operation with the wrong type
 * parameters fails only where the value is used.
 */
package com.velnevio.mydefaultpname.service

import com.velnevio.mydefaultpname.config.ConfigInfo
import com.velnevio.mydefaultpname.network.DownloadTask
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers

class ServiceStepFunction<T : Any, R : Any>(val service: RetrieveEventInfoRxWorkService, val operation: Int) : Function<T, R> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(o: T): R {
        // The worker passes operation 0 with a ConfigInfo, 1 with a Boolean and 2 with a
        // DownloadTask. Steps 3 to 6 and the else branch ignore their input.
        return when (operation) {
            0 -> {
                val info = o as ConfigInfo
                RetrieveEventInfoRxWorkService.downloadAllData(service, info)
            }
            1 -> {
                val success = o as Boolean
                RetrieveEventInfoRxWorkService.applyConfig(service, success)
            }
            // A failing task is retried three more times and then swallowed, so it still yields
            // true and never stops the surrounding flatMap.
            2 -> {
                val task = o as DownloadTask
                Completable.fromAction(DownloadAction(task))
                    .retry(3)
                    .onErrorComplete()
                    .subscribeOn(Schedulers.newThread())
                    .andThen(Observable.just(true))
            }
            3 -> {
                RetrieveEventInfoRxWorkService.downloadSyncData(service)
            }
            4 -> {
                RetrieveEventInfoRxWorkService.downloadHomeScreenData(service)
            }
            5 -> {
                Completable.fromAction { RetrieveEventInfoRxWorkService.refreshConferenceData(service) }
                    .andThen(Single.just(true))
            }
            6 -> {
                RetrieveEventInfoRxWorkService.downloadPairedData(service)
            }
            else -> {
                RetrieveEventInfoRxWorkService.downloadSecondaryData(service)
            }
        } as R
    }
}
