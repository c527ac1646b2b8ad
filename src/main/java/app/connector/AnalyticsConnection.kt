package app.connector

import android.os.Bundle

/** The connection to the analytics service. */
interface AnalyticsConnection {
    /**
     * Argument order is origin, then event name, then its parameters.
     */
    fun logEvent(origin: String, name: String, params: Bundle)
}
