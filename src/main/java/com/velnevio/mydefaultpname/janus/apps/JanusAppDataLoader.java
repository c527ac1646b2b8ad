package com.velnevio.mydefaultpname.janus.apps;

import android.content.Context;

import dataloader.RecordLoader;

/**
 * Loads the container's stored app "appEventID"; null when none is stored.
 */
public final class JanusAppDataLoader extends RecordLoader {
    /**
     * Binds the loader to the JanusAppData table.
     */
    public JanusAppDataLoader(Context context) {
        super(context, JanusAppData.class);
    }
}
