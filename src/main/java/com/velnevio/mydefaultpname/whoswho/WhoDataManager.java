package com.velnevio.mydefaultpname.whoswho;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.velnevio.mydefaultpname.apps.EventInfo;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.database.DatabaseHelper;

/**
 * The stored who's-who people of the loaded event.
 */
public final class WhoDataManager {
    private final Dao<WhoData, String> dao;
    private final EventInfo eventInfo;

    public WhoDataManager(Context context, EventInfo eventInfo) {
        try {
            dao = DatabaseHelper.getInstance(context).getDao(WhoData.class);
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
        this.eventInfo = eventInfo;
    }

    /** The event's person with the id; its WhoData is null when none is stored. */
    public WhoSource findById(String whoId) {
        Map<String, Object> where = new HashMap<>();
        where.put("whoId", whoId);
        where.put("eventID", eventInfo.getEventId());
        try {
            List<WhoData> rows = dao.queryForFieldValuesArgs(where);
            return new WhoSource(rows.isEmpty() ? null : rows.get(0));
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    public void update(WhoData whoData) {
        try {
            dao.update(whoData);
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }
}
