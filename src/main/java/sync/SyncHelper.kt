/*
 * Saves downloaded records one at a time through the database helper, in iteration order. saveMap
 * saves a map's values and ignores its keys. An empty collection saves nothing.
 */
package sync

import app.database.DatabaseHelper

/** Stores downloaded records. */
class SyncHelper(private val db: DatabaseHelper) {
    companion object {
        @JvmStatic
        fun saveAll(helper: SyncHelper, records: Iterable<*>) = records.forEach { helper.db.saveRecord(it) }

        @JvmStatic
        fun saveMap(helper: SyncHelper, records: Map<*, *>) = saveAll(helper, records.values)
    }
}
