package com.velnevio.mydefaultpname.account;

import android.content.Context;

import com.google.gson.Gson;
import com.velnevio.mydefaultpname.conference.LeadJsonObject;

import dataloader.LoadParams;
import dataloader.RecordLoader;
import utils.AppUtils;

/**
 * Loads the stored account of the event "appEventID" of the client "appClientID", with its lead
 * settings read from its lead JSON; null when none.
 */
public final class AccountDetailsLoader extends RecordLoader {
    public AccountDetailsLoader(Context context) {
        super(context, AccountDetails.class);
    }

    @Override
    public Object load(LoadParams params) {
        AccountDetails details = (AccountDetails) super.load(params);
        // The JSON is parsed only when present; otherwise leadJsonObject keeps its default. Gson
        // throws on malformed JSON.
        if (details != null && AppUtils.isNotEmpty(details.getLeadJson())) {
            details.leadJsonObject = new Gson().fromJson(details.getLeadJson(), LeadJsonObject.class);
        }
        return details;
    }
}
