package com.velnevio.mydefaultpname.service

import io.reactivex.rxjava3.functions.Consumer
import logging.LogUtil

/** Logs the server's answer to a sync push. */
class SyncResponseConsumer(val kind: Int) : Consumer<Any> {
    /**
     * Any response is logged by its string form; kind only labels the line.
     */
    override fun accept(response: Any) = LogUtil.log("Sync response ($kind) = $response")
}
