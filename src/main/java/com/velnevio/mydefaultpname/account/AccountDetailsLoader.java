package com.velnevio.mydefaultpname.account;

import android.content.Context;

import dataloader.RecordLoader;

/**
 * Loads the stored account of the event "appEventID" of the client "appClientID"; null when none.
 */
public final class AccountDetailsLoader extends RecordLoader {
    public AccountDetailsLoader(Context context) {
        super(context, AccountDetails.class);
    }
}
