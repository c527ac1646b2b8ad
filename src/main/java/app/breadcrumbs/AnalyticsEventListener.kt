package app.breadcrumbs

import android.os.Bundle

/** Told of each analytics event, to keep it as a breadcrumb. */
interface AnalyticsEventListener {
    /**
     * Parameters come before the name, the reverse of AnalyticsConnection.logEvent.
     */
    fun logAnalyticsBreadcrumb(parameters: Bundle, name: String)
}
