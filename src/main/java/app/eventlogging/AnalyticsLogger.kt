package app.eventlogging

import android.os.Bundle

/** Logs an analytics event. */
interface AnalyticsLogger {
    /**
     * The event goes in as one Bundle, with no separate name argument.
     */
    fun logEvent(bundle: Bundle)
}
