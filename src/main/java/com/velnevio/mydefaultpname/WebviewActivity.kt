package com.velnevio.mydefaultpname

import android.os.Bundle
import android.webkit.WebView
import com.velnevio.mydefaultpname.base.BaseActivity

/**
 * A screen that shows one web page; its url is loaded by a WebviewLoadTask.
 */
class WebviewActivity : BaseActivity() {
    lateinit var webView: WebView
    /**
     * The load task reads this when it runs, so set it first.
     */
    var url: String = ""
    /**
     * lateinit: reading it before it is assigned throws.
     */
    lateinit var loadTask: WebviewLoadTask

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        webView = WebView(this)
        setContentView(webView)
    }

    override fun onContentReady() {}
}
