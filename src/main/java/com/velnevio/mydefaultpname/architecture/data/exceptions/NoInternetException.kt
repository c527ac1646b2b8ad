/*
 * Signals that there is no internet connection; the localized message is read from the application
 * context when the exception is constructed.
 */
package com.velnevio.mydefaultpname.architecture.data.exceptions

import com.velnevio.acvsevents.R
import com.velnevio.mydefaultpname.EventScribeApplication

class NoInternetException : Exception(EventScribeApplication.getAppContext().getString(R.string.no_internet_connection))
