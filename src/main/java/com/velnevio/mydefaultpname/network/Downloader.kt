package com.velnevio.mydefaultpname.network

import app.database.DatabaseHelper
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.conference.Conference
import logging.LogUtil
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONArray

/**
 * Downloads one data type of the conference's event from the event server (a JSON array, with the
 * key when the type needs one) and stores its records; false when the server or the store fails.
 */
open class Downloader @JvmOverloads constructor(
    protected val conference: Conference?,
    val dataType: Int,
    private val key: String? = null
) {
    open fun download(): Boolean {
        return try {
            // A null conference throws here and, like any failure below, gives false.
            val eventId = conference!!.getEventId()
            // addQueryParameter encodes the id, the type and the key for the URL.
            val url = (EventScribeApplication.getSettingsInfo().getApp().serverUrl + "/app/eventData.asp").toHttpUrl()
                .newBuilder().addQueryParameter("eventID", eventId).addQueryParameter("dataType", dataType.toString())
                .apply { if (key != null) addQueryParameter("key", key) }.build()
            http.newCall(Request.Builder().url(url).build()).execute().use { response ->
                if (!response.isSuccessful) return false
                val records = JSONArray(response.body!!.string())
                // Each element is kept as its own JSON text; for example, [{"a":1},2] stores
                // "{"a":1}" and "2".
                val list = (0 until records.length()).map { records.get(it).toString() }
                // An empty array clears the stored records of the type.
                EventRecord.store(DatabaseHelper.getInstance(EventScribeApplication.getAppContext()), eventId, dataType, list)
                true
            }
        } catch (e: Exception) {
            LogUtil.error(e)
            false
        }
    }

    companion object {
        /**
         * One client is shared by all downloads, so they share its connection pool.
         */
        @JvmField
        val http = OkHttpClient()
    }
}

/**
 * A download of one data type that the download task factory (h0_2.createDownloadTask) and the
 * event download worker build: with a source (a download it wraps), the source downloads.
 */
open class DownloadTask @JvmOverloads constructor(
    conference: Conference?,
    dataType: Int,
    private val source: Downloader? = null,
    key: String? = null
) : Downloader(conference, dataType, key) {
    /**
     * With a source, this task's own conference, type and key are not used.
     */
    override fun download() = source?.download() ?: super.download()
}
