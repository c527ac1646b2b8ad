package app.breadcrumbs

import com.google.firebase.crashlytics.internal.common.w_2

/** Takes the crash log that analytics breadcrumbs are written to. */
interface BreadcrumbProvider {
    /**
     * The analytics argument is of type w_2 from the Crashlytics common package.
     */
    fun setAnalyticsReceiver(analytics: w_2)
}
