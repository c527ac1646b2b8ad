package com.velnevio.mydefaultpname.tracks;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

import app.database.DatabaseHelper;

/**
 * The stored tracks.
 */
public class TrackStore {
    /**
     * Package-private, so only classes of this package can reach it.
     */
    final Dao<TrackData, String> trackDao;

    public TrackStore(Context context) throws SQLException {
        // getDao's SQLException escapes the constructor, so a store always has its DAO.
        trackDao = DatabaseHelper.getInstance(context).getDao(TrackData.class);
    }

    /** Saves each track in turn; the first failure stops the saving. */
    public void saveTracks(List<TrackData> tracks) throws SQLException {
        new TrackBatchSaver(this, tracks).call();
    }
}
