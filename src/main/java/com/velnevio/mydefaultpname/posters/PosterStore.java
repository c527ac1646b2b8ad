package com.velnevio.mydefaultpname.posters;

import android.content.Context;

import java.util.HashMap;
import java.util.List;

import dataloader.LoadParams;
import dataloader.RecordLoader;

/**
 * The stored posters.
 */
public class PosterStore extends RecordLoader {

    public PosterStore(Context context) {
        super(context, PosterData.class);
    }

    /** The posters whose columns equal the filter's values. */
    public List<Object> query(HashMap<String, String> filter) {
        LoadParams params = new LoadParams();
        // Each entry becomes a condition that the named column equals the value.
        params.putAll(filter);
        return query(params);
    }

    /** The posters of the filter whose files are downloaded. */
    public List<Object> queryDownloaded(HashMap<String, String> filter) {
        // This writes into the caller's map, so the caller's filter keeps "downloaded" afterwards,
        // overriding any value it had.
        filter.put("downloaded", "1");
        return query(filter);
    }
}
