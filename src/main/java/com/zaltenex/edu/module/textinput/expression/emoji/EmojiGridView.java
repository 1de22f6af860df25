/*
 * RecyclerView whose adapter, set in the constructor, shows each EmojiIcon of its own list as a
 * centered TextView. setData replaces that list and setTextSize changes the size of every cell;
 * both call notifyDataSetChanged so all cells are bound again.
 */
package com.zaltenex.edu.module.textinput.expression.emoji;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltenex.edu.feature.textinput.expression.event.EmojiSelectedEvent;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * A grid of emoji; a tap posts EmojiSelectedEvent with the emoji.
 */
public class EmojiGridView extends RecyclerView {
    private final List<EmojiIcon> data = new ArrayList<>();
    /**
     * Text size of each cell, passed to TextView.setTextSize(float) and so in scaled pixels; it
     * stays 25 until setTextSize is called.
     */
    private float textSize = 25;

    public EmojiGridView(Context context) {
        super(context);
        setAdapter(new Adapter<ViewHolder>() {
            @NonNull
            @Override
            public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                TextView view = new TextView(parent.getContext());
                view.setGravity(Gravity.CENTER);
                // ViewHolder is abstract, so an empty anonymous subclass wraps the view.
                return new ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
                final EmojiIcon icon = data.get(position);
                TextView view = (TextView) holder.itemView;
                view.setTextSize(textSize);
                view.setText(icon.getEmoji());
                // The listener is replaced on every bind, so a recycled cell always posts the
                // emoji it shows now.
                view.setOnClickListener(v -> EventBus.getDefault().post(new EmojiSelectedEvent(icon)));
            }

            @Override
            public int getItemCount() {
                return data.size();
            }
        });
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
        getAdapter().notifyDataSetChanged();
    }

    /**
     * Copies the elements into the grid's own list, so later changes to the caller's list do not
     * reach the grid; null leaves the grid empty.
     */
    public void setData(List<EmojiIcon> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        getAdapter().notifyDataSetChanged();
    }
}
