package com.zaltenex.ghost.widget.base;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over an array of items: subclasses make a holder per view type and bind each item
 * to its holder.
 */
public abstract class AbsArrayAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<T> data = new ArrayList<>();

    public abstract RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater,
                                                               ViewGroup parent, int viewType);

    public abstract void onBindViewHolder(RecyclerView.ViewHolder holder, int position, T item);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateViewHolder(LayoutInflater.from(parent.getContext()), parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder(holder, position, getItem(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    /** The items shown, in order; changes to it show after a notify. */
    public List<T> getData() {
        return data;
    }

    /** Shows these items instead of the ones before. */
    public void setData(List<T> data) {
        this.data = data;
        notifyDataSetChanged();
    }
}
