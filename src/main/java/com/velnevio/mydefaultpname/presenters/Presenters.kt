/*
 * Downloads presenters as data type 6 and presenter schedules as data type 7, then reads them back
 * from EventRecord rows. Each repository uses the event id of the Conference it holds: type-6 rows
 * are parsed as PosterPresenterData, and type-7 rows as PosterPresenterScheduleData.
 */
package com.velnevio.mydefaultpname.presenters

import app.database.DatabaseHelper
import com.velnevio.mydefaultpname.conference.Conference
import com.velnevio.mydefaultpname.network.DownloadTask
import com.velnevio.mydefaultpname.network.Downloader
import com.velnevio.mydefaultpname.network.EventRecord

class PresenterDownloader(c: Conference?) : Downloader(c, 6)
class PresenterSessionDownloader(c: Conference) : Downloader(c, 7)
class PresenterSource(c: Conference?) : DownloadTask(c, 6)
class PresenterTask @JvmOverloads constructor(c: Conference?, source: Downloader? = null) : DownloadTask(c, 6, source)
class PresenterSimpleTask(c: Conference?) : DownloadTask(c, 7)

/** A presenter's role on a poster. */
class PosterPresenterScheduleData {
    var posterHarvesterPID: String? = null
    var harvestSID: String? = null
    var role: String? = null
}

/** The stored presenters of the session's event. */
class PresenterRepository(private val db: DatabaseHelper, private val session: Conference) {
    /**
     * Every call reads and parses all stored type-6 rows for the event. It returns the first row
     * whose harvestSID matches, or null when none does.
     */
    fun findById(harvestSID: String) =
        EventRecord.read(db, session.getEventId(), 6, PosterPresenterData::class.java).firstOrNull { it.harvestSID == harvestSID }
}

/** The stored presenter schedules of the session's event. */
class PresenterScheduleRepository(private val db: DatabaseHelper, private val session: Conference) {
    /**
     * Kotlin == treats two nulls as equal, so a null pid returns the rows with no
     * posterHarvesterPID. The result is an empty list when nothing matches.
     */
    fun findByPosterPid(pid: String?) =
        EventRecord.read(db, session.getEventId(), 7, PosterPresenterScheduleData::class.java).filter { it.posterHarvesterPID == pid }
}
