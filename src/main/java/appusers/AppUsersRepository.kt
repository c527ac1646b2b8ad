/*
 * Reads attendees stored in the app database's AppUser table by their account id.
 */
package appusers

import app.database.DatabaseHelper
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.appusers.AppUser
import io.reactivex.rxjava3.core.Single

/** The event's attendees stored on the device. */
class AppUsersRepository(private val db: DatabaseHelper = DatabaseHelper.getInstance(EventScribeApplication.getInstance())) {
    /**
     * Only accountId is used in the lookup. The query runs on each subscription and emits an error
     * when no row matches.
     */
    fun getAppUser(accountId: String, eventId: String, clientId: String): Single<AppUser> =
        Single.fromCallable { db.appUserDao.queryForId(accountId) ?: throw Exception("No attendee $accountId") }
}
