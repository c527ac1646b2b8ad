/*
 * Turns the stored usage records of one type into their texts. load adds a type filter to the
 * caller's parameters and runs the inherited query against ReportEntry rows. It then casts each
 * result and collects its text in the query's order.
 */
package com.velnevio.mydefaultpname.reporting;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import dataloader.LoadParams;
import dataloader.RecordLoader;

/**
 * Loads the texts of the stored usage records of one type.
 */
public class ReportLoader extends RecordLoader {
    private final int type;

    public ReportLoader(Context context, int type) {
        super(context, ReportEntry.class);
        this.type = type;
    }

    @Override
    public List<String> load(LoadParams params) {
        params.addFilter("type", type);
        List<String> texts = new ArrayList<>();
        for (Object entry : query(params)) {
            texts.add(((ReportEntry) entry).getText());
        }
        return texts;
    }
}
