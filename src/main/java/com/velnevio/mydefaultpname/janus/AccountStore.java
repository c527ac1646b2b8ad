package com.velnevio.mydefaultpname.janus;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

import app.database.DatabaseHelper;
import utils.AppUtils;

/**
 * The stored user account of the container's login: the one whose id is kept under "janusAccountID".
 */
public class AccountStore {
    private final Context context;

    public AccountStore(Context context) {
        this.context = context;
    }

    /** The logged-in account; null when none is stored. */
    public UserAccount load() {
        try {
            Dao<UserAccount, String> accounts = DatabaseHelper.getInstance(context).getDao(UserAccount.class);
            // The id under "janusAccountID" is the primary key; no row with that id gives null.
            return accounts.queryForId(AppUtils.getVal("janusAccountID"));
        } catch (SQLException e) {
            // Database failures become unchecked, so callers need no SQLException handling.
            throw new IllegalStateException(e);
        }
    }
}
