package app.velrivik

import java.util.concurrent.Callable
import logging.LogUtil

/** Passes on the error of a push whose data was kept locally (kind names the push). */
class LeadErrorCallable(private val kind: Int, private val throwable: Throwable) : Callable<Any> {
    override fun call(): Any {
        LogUtil.log("Lead push $kind kept locally: ${throwable.message}")
        // Rethrows the original throwable after logging, so the stream still ends in that error.
        throw throwable
    }
}
