// Stand-in for the Skeleton library's RecyclerView skeleton screen (shrunk name f): show() swaps
// the list's adapter for placeholder rows of the given layout, hide() puts the real adapter back.
package com.ethanhua.skeleton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class f {
    private final g builder;
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> placeholderAdapter;

    f(g builder) {
        this.builder = builder;
        this.placeholderAdapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View row = LayoutInflater.from(parent.getContext()).inflate(builder.itemLayout, parent, false);
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return builder.itemCount;
            }
        };
    }

    public void show() {
        builder.recyclerView.setAdapter(placeholderAdapter);
    }

    public void hide() {
        if (builder.recyclerView.getAdapter() == placeholderAdapter) {
            builder.recyclerView.setAdapter(builder.actualAdapter);
        }
    }
}
