/*
 * Signals an empty lead id, with a localized message taken from the application context.
 */
package com.velnevio.mydefaultpname.architecture.data.exceptions

import com.velnevio.acvsevents.R
import com.velnevio.mydefaultpname.EventScribeApplication

class NoLeadIdException : Exception(EventScribeApplication.getAppContext().getString(R.string.lead_id_empty))
