/*
 * Signals an empty license id, with a localized message taken from the application context.
 */
package com.velnevio.mydefaultpname.architecture.data.exceptions

import com.velnevio.acvsevents.R
import com.velnevio.mydefaultpname.EventScribeApplication

class NoLeadLicenseException : Exception(EventScribeApplication.getAppContext().getString(R.string.license_id_empty))
