package links

import android.content.Context
import com.google.gson.Gson
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.conference.Conference
import com.velnevio.mydefaultpname.config.ConfigDataLoader
import com.velnevio.mydefaultpname.config.ConfigInfo
import com.velnevio.mydefaultpname.network.Downloader
import com.velnevio.mydefaultpname.reporting.ReportingData
import dataloader.LoadParams
import logging.LogUtil
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import java.io.IOException

object LinkOpener {
    /** Sets the conference's config to the one stored for its event. */
    @JvmStatic
    fun refresh(context: Context, conference: Conference?) {
        if (conference == null) return
        val params = LoadParams()
        params["appEventID"] = conference.getEventId()
        conference.setConfig(ConfigDataLoader(context).load(params) as ConfigInfo?)
    }

    /** Posts the data to the event server in the background; a failure is logged. */
    @JvmStatic
    fun send(data: ReportingData) {
        val request = Request.Builder()
            .url(EventScribeApplication.getSettingsInfo().getApp().serverUrl + "/app/logData.asp")
            .post(Gson().toJson(data).toRequestBody("application/json".toMediaType()))
            .build()
        Downloader.http.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) = LogUtil.error(e)
            override fun onResponse(call: Call, response: Response) = response.close()
        })
    }
}
