package com.velnevio.mydefaultpname

/** Loads the web screen's current url into its web view. */
class WebviewLoadTask(private val activity: WebviewActivity) {
    fun execute() {
        // Needs onCreate to have run: webView is lateinit and throws until then.
        activity.webView.loadUrl(activity.url)
    }
}
