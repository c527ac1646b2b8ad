/*
 * Keeps each element of a downloaded JSON array as its own row, keyed by event id and data-type
 * number. Downloader writes the rows through store, and the presenter repositories parse them back
 * with read. count and read filter on the same two columns that store replaces.
 * JanusSettingsFragment deletes an event's rows of every type by eventId alone.
 */
package com.velnevio.mydefaultpname.network;

import com.google.gson.Gson;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.table.DatabaseTable;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import app.database.DatabaseHelper;

/**
 * One downloaded record (its JSON) of an event's data type.
 */
@DatabaseTable(tableName = "event_data")
public class EventRecord {
    /**
     * One Gson instance is shared by every read call; Gson instances are thread-safe.
     */
    private static final Gson GSON = new Gson();

    /**
     * A generated id is used because one event and type hold many rows with no natural key of
     * their own.
     */
    @DatabaseField(generatedId = true)
    private int id;
    /**
     * The index is on eventId because store, count and read all filter by it, and so does the
     * settings delete.
     */
    @DatabaseField(index = true)
    private String eventId;
    @DatabaseField
    private int dataType;
    /**
     * LONG_STRING is used because a record's JSON can be longer than ORMLite's default
     * 255-character string column.
     */
    @DatabaseField(dataType = DataType.LONG_STRING)
    private String json;

    /**
     * ORMLite needs a no-argument constructor to build the rows it queries. Outside this package,
     * rows are created only through store.
     */
    EventRecord() {
    }

    /** Replaces the event's stored records of the type with these, in one transaction: readers see the old or the new ones. */
    public static synchronized void store(DatabaseHelper db, String eventId, int dataType, List<String> records) throws SQLException {
        // Because the method is synchronized, two stores in this process cannot interleave their
        // delete and insert steps.
        Dao<EventRecord, Integer> dao = db.getDao(EventRecord.class);
        // If any insert fails, the transaction rolls back the delete as well, and the previous
        // rows remain.
        TransactionManager.callInTransaction(db.getConnectionSource(), () -> {
            DeleteBuilder<EventRecord, Integer> delete = dao.deleteBuilder();
            delete.where().eq("eventId", new SelectArg(eventId)).and().eq("dataType", dataType);
            delete.delete();
            // An empty list leaves no rows for that event and type, so count returns 0 afterwards.
            for (String json : records) {
                EventRecord record = new EventRecord();
                record.eventId = eventId;
                record.dataType = dataType;
                record.json = json;
                dao.create(record);
            }
            // The transaction's callable must return a value, and null stands for none.
            return null;
        });
    }

    /** How many records of the type the event has stored. */
    public static long count(DatabaseHelper db, String eventId, int dataType) {
        try {
            Dao<EventRecord, Integer> dao = db.getDao(EventRecord.class);
            // The count is made in the database; after storing 3 records for an event and type,
            // this returns 3.
            return dao.queryBuilder().where().eq("eventId", new SelectArg(eventId)).and().eq("dataType", dataType).countOf();
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The event's stored records of the type, read as the given class. */
    public static <T> List<T> read(DatabaseHelper db, String eventId, int dataType, Class<T> type) {
        try {
            Dao<EventRecord, Integer> dao = db.getDao(EventRecord.class);
            List<T> result = new ArrayList<>();
            // If no rows match, the loop never runs and an empty list is returned, never null.
            for (EventRecord record : dao.queryBuilder().where().eq("eventId", new SelectArg(eventId)).and().eq("dataType", dataType).query()) {
                result.add(GSON.fromJson(record.json, type));
            }
            return result;
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }
}
