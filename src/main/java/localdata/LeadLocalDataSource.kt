/*
 * Reads and writes the leads and lead licences kept in the app database through ORMLite DAOs,
 * taken from the DatabaseHelper on each access. getLead and getLeads return at once, for the
 * callables that wrap them; every other call returns a Single or Completable, so nothing runs
 * until it is subscribed. Field edits go through change, which holds one class-wide lock across
 * read, edit and write. Licences are kept one per event, client and account by reusing the stored
 * row id.
 */
package localdata

import app.database.DatabaseHelper
import com.j256.ormlite.dao.Dao
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.architecture.data.entity.local.velrivik.LeadEntity
import com.velnevio.mydefaultpname.architecture.data.entity.local.velrivik.VelriVikLicenseEntity
import com.velnevio.mydefaultpname.architecture.data.exceptions.NoLeadLicenseException
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/** The leads and the lead licence stored on the device (SQLite through ORMLite, values as query arguments). */
class LeadLocalDataSource(private val db: DatabaseHelper = DatabaseHelper.getInstance(EventScribeApplication.getInstance())) {
    private val leads: Dao<LeadEntity, String> get() = db.getDao(LeadEntity::class.java)
    private val licenses: Dao<VelriVikLicenseEntity, Int> get() = db.getDao(VelriVikLicenseEntity::class.java)

    fun getLead(accountId: String): LeadEntity? = leads.queryForId(accountId)

    /**
     * The event's leads: 0 those not on the server yet, 1..5 those on it with tags, notes,
     * questions, profile or rating waiting to be sent, 6 all.
     */
    fun getLeads(eventId: String, clientId: String, type: Int): List<LeadEntity> {
        val values = mutableMapOf<String, Any>("eventId" to eventId, "clientId" to clientId)
        // The index picks the sync flag that must be false, from 1 tagsSync to 5 ratingSync; types
        // 0 and 6 add no flag, and a type outside 0..6 throws IndexOutOfBoundsException. For
        // example, type 2 queries eventId, clientId and notesSync = false.
        listOf(null, "tagsSync", "notesSync", "questionsSync", "sync", "ratingSync", null)[type]?.let { values[it] = false }
        val rows = leads.queryForFieldValuesArgs(values)
        return when (type) {
            // A lead with no server id has not been sent yet; types 1..5 keep only leads that have
            // an id, so an unsent lead with a pending flag counts only under type 0.
            0 -> rows.filter { it.id.isNullOrEmpty() }
            6 -> rows
            else -> rows.filter { !it.id.isNullOrEmpty() }
        }
    }

    fun fetchLead(eventId: String, clientId: String, leadId: String): Single<LeadEntity> = Single.fromCallable {
        // first() throws NoSuchElementException when nothing matches, and the Single reports that
        // as its error.
        leads.queryForFieldValuesArgs(mapOf("eventId" to eventId, "clientId" to clientId, "accountID" to leadId)).first()
    }

    fun updateLead(lead: LeadEntity): Completable = Completable.fromAction { leads.createOrUpdate(lead) }

    fun saveLeads(list: List<LeadEntity>): Completable = Completable.fromAction { list.forEach { leads.createOrUpdate(it) } }

    fun updateTags(accountId: String, tags: String, synced: Boolean) = change(accountId) { it.tags = tags; it.tagsSync = synced }

    fun updateNotes(accountId: String, notes: String, synced: Boolean) = change(accountId) { it.notes = notes; it.notesSync = synced }

    fun updateQuestions(accountId: String, answersJson: String, synced: Boolean) =
        change(accountId) { it.answersJson = answersJson; it.questionsSync = synced }

    fun updateSync(accountId: String, synced: Boolean) = change(accountId) { it.sync = synced }

    fun updateLeadRating(accountId: String, rating: Int, synced: Boolean) =
        change(accountId) { it.stars = rating.toString(); it.ratingSync = synced }

    /** Reads, edits and writes the lead as one step: the sync workers change other fields of the same lead in parallel. */
    private fun change(accountId: String, edit: (LeadEntity) -> Unit) = Completable.fromAction {
        // The lock is on the class object rather than the instance, so edits wait on each other
        // across every LeadLocalDataSource.
        synchronized(LeadLocalDataSource::class.java) {
            val lead = leads.queryForId(accountId) ?: throw Exception("No stored lead $accountId")
            edit(lead)
            leads.update(lead)
        }
    }

    fun getLicenseEntity(eventId: String, clientId: String, accountId: String): Single<VelriVikLicenseEntity> = Single.fromCallable {
        findLicense(eventId, clientId, accountId) ?: throw NoLeadLicenseException()
    }

    /** Stores the licence, replacing the one the account had at the event. */
    fun saveLicense(license: VelriVikLicenseEntity): Completable = Completable.fromAction {
        // Copying the stored row id makes createOrUpdate overwrite that row, so the account does
        // not get a second licence for the same event and client.
        findLicense(license.eventId, license.clientId, license.accountId)?.let { license.rowId = it.rowId }
        licenses.createOrUpdate(license)
    }

    private fun findLicense(eventId: String?, clientId: String?, accountId: String?) =
        licenses.queryForFieldValuesArgs(mapOf("eventId" to eventId, "clientId" to clientId, "accountId" to accountId)).firstOrNull()
}
