package com.velnevio.mydefaultpname.janus;

import android.content.Context;

/**
 * Brings the container's user account up to date with the server for the app's context.
 */
public class AccountSyncer {
    /**
     * The context the account is brought up to date for.
     */
    final Context context;

    public AccountSyncer(Context context) {
        this.context = context;
    }
}
