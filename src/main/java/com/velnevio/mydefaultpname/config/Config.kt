/*
 * Declares the config download classes, a loader that reads and writes an event's config as
 * EventRecord rows of type 8, and the model of a more-info page element. load gives the first
 * stored ConfigInfo for the event, or null when none is stored. save stores the record's JSON
 * under its own appEventID.
 */
package com.velnevio.mydefaultpname.config

import android.content.Context
import app.database.DatabaseHelper
import com.google.gson.Gson
import com.velnevio.mydefaultpname.conference.Conference
import com.velnevio.mydefaultpname.network.DownloadTask
import com.velnevio.mydefaultpname.network.Downloader
import com.velnevio.mydefaultpname.network.EventRecord
import dataloader.DataLoader
import dataloader.LoadParams

/**
 * ConferenceDownloader, ConfigSource and ConfigWrapper pass 8, the type the loader uses;
 * ConfigDownloader and ConfigTask pass 25.
 */
class ConferenceDownloader(c: Conference?) : Downloader(c, 8)
class ConfigDownloader(c: Conference?) : Downloader(c, 25)
class ConfigSource(c: Conference?) : DownloadTask(c, 8)
class ConfigWrapper(source: Downloader, c: Conference?, mode: Int) : DownloadTask(c, 8, source)
class ConfigTask(c: Conference?) : DownloadTask(c, 25) {
    constructor(mode: Int, c: Conference?) : this(c)
}

/** Loads the config stored for the "appEventID" param (null when none is stored), and stores configs. */
class ConfigDataLoader(context: Context) : DataLoader {
    private val db = DatabaseHelper.getInstance(context)

    override fun load(params: LoadParams): Any? =
        EventRecord.read(db, params["appEventID"] as String, 8, ConfigInfo::class.java).firstOrNull()

    override fun save(record: Any) {
        // Each config is stored as a one-element list holding its Gson JSON.
        EventRecord.store(db, (record as ConfigInfo).getAppEventID(), 8, listOf(Gson().toJson(record)))
    }
}

enum class InfoElementTypes { TEXT, BUCKET }

/** One element of a "more info" page. */
class MoreInfoElement {
    var title: String? = null
    var text: String? = null
    var infoElementType: InfoElementTypes? = null
    var backGroundColor: String? = null
    var foregroundColor: String? = null
    var bucketBackgroundColor: String? = null
    var bucketForegroundColor: String? = null
    /**
     * An element starts collapsed.
     */
    var isExpanded = false
}
