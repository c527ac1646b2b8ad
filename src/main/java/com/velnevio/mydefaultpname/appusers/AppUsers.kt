/*
 * All three classes pass the same 3 to their superclasses. The downloader runs the base download,
 * reads the records it stored, merges in the bookmarks and hands the users on.
 */
package com.velnevio.mydefaultpname.appusers

import app.database.DatabaseHelper
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadprofile.ActivityCallback
import com.velnevio.mydefaultpname.conference.Conference
import com.velnevio.mydefaultpname.network.DownloadTask
import com.velnevio.mydefaultpname.network.Downloader
import com.velnevio.mydefaultpname.network.EventRecord
import sync.SyncHelper

/**
 * Downloads the event's attendees and stores them as AppUser records too, where the screens read
 * them; an attendee already stored keeps the device's bookmark.
 */
class AppUserDownloader(c: Conference?) : Downloader(c, 3) {
    override fun download(): Boolean {
        // When the base download fails, it returns false without reading or merging anything.
        if (!super.download()) return false
        val db = DatabaseHelper.getInstance(EventScribeApplication.getAppContext())
        // Reads back the records stored for this conference's event and data type. A conference
        // must be set here, though the constructor accepts null.
        val users = EventRecord.read(db, conference!!.getEventId(), dataType, AppUser::class.java)
        // Carries each stored bookmark onto the fresh record; a user not stored yet keeps the
        // downloaded value.
        users.forEach { user -> db.appUserDao.queryForId(user.accountID)?.let { user.bookmarked = it.bookmarked } }
        ActivityCallback(4, SyncHelper(db), users).execute()
        return true
    }
}
class AppUserSource(c: Conference?) : DownloadTask(c, 3)
class AppUserTask @JvmOverloads constructor(c: Conference?, source: Downloader? = null) : DownloadTask(c, 3, source)
