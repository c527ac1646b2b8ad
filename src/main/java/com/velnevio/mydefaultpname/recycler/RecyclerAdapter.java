/*
 * Adapts a list of any kind of item to a RecyclerView by handing each step to a strategy supplied
 * by the caller. onCreateViewHolder inflates the one layout and wraps the row through the holder
 * factory. onBindViewHolder gives the item to the binder, then the holder and position to the
 * styler, then wires the row's tap to the click listener. The list is kept by reference, so the
 * count and rows follow whatever it holds when RecyclerView asks. All parts arrive through the
 * package-private constructor, which RecyclerAdapterBuilder calls.
 */
package com.velnevio.mydefaultpname.recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A list's rows: each inflated from one layout, held by the holder factory's holder, filled by the
 * binder and styled by the styler; a tap on a row goes to the item click listener.
 */
public class RecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface Binder {
        void bind(RecyclerView.ViewHolder holder, Object item);
    }

    public interface HolderFactory {
        RecyclerView.ViewHolder create(View row);
    }

    public interface Styler {
        void style(RecyclerView.ViewHolder holder, int position);
    }

    private final Context context;
    private final int layoutId;
    private final List<?> items;
    private final Binder binder;
    private final HolderFactory holderFactory;
    private final Styler styler;
    private final AdapterView.OnItemClickListener clickListener;

    RecyclerAdapter(Context context, int layoutId, List<?> items, Binder binder, HolderFactory holderFactory,
                    Styler styler, AdapterView.OnItemClickListener clickListener) {
        this.context = context;
        this.layoutId = layoutId;
        this.items = items;
        this.binder = binder;
        this.holderFactory = holderFactory;
        this.styler = styler;
        this.clickListener = clickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; passing the parent still
        // gives the row its layout params.
        return holderFactory.create(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        binder.bind(holder, items.get(position));
        styler.style(holder, position);
        // Each bind replaces the row's previous listener. The parent view is passed as null, the
        // id equals the position, and the position is the one captured at bind time.
        holder.itemView.setOnClickListener(row -> clickListener.onItemClick(null, row, position, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
