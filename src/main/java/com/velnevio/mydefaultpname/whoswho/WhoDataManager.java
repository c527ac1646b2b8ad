package com.velnevio.mydefaultpname.whoswho;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.velnevio.mydefaultpname.apps.EventInfo;
import com.velnevio.mydefaultpname.network.EventRecord;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.database.DatabaseHelper;

/**
 * The who's-who people of the loaded event: the ones stored with the device's changes, else the
 * downloaded ones.
 */
public final class WhoDataManager {
    private final DatabaseHelper database;
    private final Dao<WhoData, String> dao;
    private final EventInfo eventInfo;

    /**
     * SQLException becomes IllegalStateException, so callers need no checked handling.
     */
    public WhoDataManager(Context context, EventInfo eventInfo) {
        try {
            database = DatabaseHelper.getInstance(context);
            dao = database.getDao(WhoData.class);
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
        this.eventInfo = eventInfo;
    }

    /** The event's person with the id; its WhoData is null when none is stored or downloaded. */
    public WhoSource findById(String whoId) {
        // Both id and event must match, so a row stored for another event is not returned.
        Map<String, Object> where = new HashMap<>();
        where.put("whoId", whoId);
        where.put("eventID", eventInfo.getEventId());
        try {
            List<WhoData> rows = new ArrayList<>(dao.queryForFieldValuesArgs(where));
            // Downloaded records are read only when nothing is stored, so a stored row always
            // wins.
            if (rows.isEmpty()) {
                for (WhoData downloaded : EventRecord.read(database, eventInfo.getEventId(), 20, WhoData.class)) {
                    // A null whoId throws here once any downloaded record is read.
                    if (whoId.equals(downloaded.whoId)) {
                        // The event id is set so a later update stores the row under this event.
                        downloaded.eventID = eventInfo.getEventId();
                        rows.add(downloaded);
                    }
                }
            }
            // When several match, the first wins.
            return new WhoSource(rows.isEmpty() ? null : rows.get(0));
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Stores the person with the device's changes. */
    public void update(WhoData whoData) {
        try {
            // whoId is the key, so this replaces any stored row with that id, whatever its event.
            dao.createOrUpdate(whoData);
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }
}
