package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadlist

import com.velnevio.mydefaultpname.config.ConfigInfo
import com.velnevio.mydefaultpname.service.RetrieveEventInfoRxWorkService
import io.reactivex.rxjava3.functions.Consumer
import logging.LogUtil

/**
 * Logs how the event's data downloads (the lead list among them) ended; kind 1 then takes the
 * download's last step: the conference refreshed, the Analytics service started and ConferenceIdEvent posted.
 */
class LeadListConsumer(
    private val kind: Int,
    private val service: RetrieveEventInfoRxWorkService,
    private val config: ConfigInfo
) : Consumer<Boolean> {
    override fun accept(allDownloaded: Boolean) {
        // Both outcomes are logged. A partial download still goes on to the last step for kind 1.
        LogUtil.info("Data of event " + config.getAppEventID() + (if (allDownloaded) " downloaded" else " downloaded in part"))
        // Only kind 1 takes the last step. The other kinds just log.
        if (kind == 1) {
            RetrieveEventInfoRxWorkService.startAnalyticsAndNotify(service, config)
        }
    }
}
