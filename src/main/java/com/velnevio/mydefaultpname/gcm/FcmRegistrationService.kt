package com.velnevio.mydefaultpname.gcm

import com.velnevio.mydefaultpname.conference.Conference
import utils.AppUtils

/** Keeps the push token that Firebase hands over, per event. */
class FcmRegistrationService {
    /**
     * The token is stored under the event id, so each event keeps its own.
     */
    companion object {
        @JvmStatic
        fun onTokenReceived(service: FcmRegistrationService, conference: Conference, token: String?) =
            AppUtils.putPreference("gcmRegistrationId" + conference.getEventId(), token)
    }
}
