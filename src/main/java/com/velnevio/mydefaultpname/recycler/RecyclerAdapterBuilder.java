/*
 * Gathers the parts of an adapter through setters that may be called in any order, and build
 * passes them with a context to RecyclerAdapter. Nothing is checked, so an unset part reaches the
 * adapter as null, or as 0 for the layout id. Each build makes a new adapter from the current
 * values, so one builder can produce several.
 */
package com.velnevio.mydefaultpname.recycler;

import android.content.Context;
import android.widget.AdapterView;

import java.util.List;

/**
 * Collects the parts of a RecyclerAdapter.
 */
public class RecyclerAdapterBuilder {
    private List<?> items;
    private RecyclerAdapter.Binder binder;
    private AdapterView.OnItemClickListener clickListener;
    private int layoutId;
    private RecyclerAdapter.HolderFactory holderFactory;
    private RecyclerAdapter.Styler styler;

    public void setItems(List<?> items) {
        this.items = items;
    }

    public void setBinder(RecyclerAdapter.Binder binder) {
        this.binder = binder;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        clickListener = listener;
    }

    public void setLayoutId(int layoutId) {
        this.layoutId = layoutId;
    }

    public void setHolderFactory(RecyclerAdapter.HolderFactory factory) {
        holderFactory = factory;
    }

    public void setStyler(RecyclerAdapter.Styler styler) {
        this.styler = styler;
    }

    /**
     * The context is not stored; the adapter uses it only to get a LayoutInflater.
     */
    public RecyclerAdapter build(Context context) {
        return new RecyclerAdapter(context, layoutId, items, binder, holderFactory, styler, clickListener);
    }
}
