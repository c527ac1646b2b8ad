/*
 * One shared logger writes debug and warning messages to the Android log under a single tag, each
 * with an optional throwable.
 */
package app.logging

import android.util.Log

/** The crash reporter's log. */
class CrashLogger private constructor() {
    fun debug(message: String, e: Throwable?) {
        Log.d(TAG, message, e)
    }

    fun warn(message: String, e: Throwable?) {
        Log.w(TAG, message, e)
    }

    companion object {
        private const val TAG = "CrashLogger"
        private val logger = CrashLogger()

        @JvmStatic
        fun getLogger() = logger
    }
}
