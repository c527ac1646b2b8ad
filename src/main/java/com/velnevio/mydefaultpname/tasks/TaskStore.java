package com.velnevio.mydefaultpname.tasks;

import android.content.Context;

import java.util.List;

import dataloader.LoadParams;
import dataloader.RecordLoader;

/**
 * Loads the stored scavenger hunt tasks that match the parameters.
 */
public class TaskStore extends RecordLoader {
    public TaskStore(Context context) {
        super(context, TaskData.class);
    }

    @Override
    public List<Object> load(LoadParams params) {
        // Returns the query's rows as they come, TaskData objects typed as Object.
        return query(params);
    }
}
