/*
 * RecyclerView whose adapter shows each StickerItem of its own list as a fixed-size ImageView.
 * setData replaces the list and binds every cell again, and a tap posts the bound sticker on the
 * default EventBus.
 */
package com.zaltenex.edu.module.textinput.expression.sticker;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltenex.edu.feature.textinput.expression.event.StickerSelectedEvent;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * A grid of stickers; a tap posts StickerSelectedEvent with the sticker.
 */
public class StickerGridView extends RecyclerView {
    private final List<StickerItem> data = new ArrayList<>();

    public StickerGridView(Context context) {
        super(context);
        setAdapter(new Adapter<ViewHolder>() {
            @NonNull
            @Override
            public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                ImageView view = new ImageView(parent.getContext());
                // Converts 48 density-independent pixels to pixels; a density of 2.0 gives 96, so
                // each cell is 96 by 96.
                int size = (int) (48 * parent.getResources().getDisplayMetrics().density);
                view.setLayoutParams(new ViewGroup.LayoutParams(size, size));
                // ViewHolder is abstract, so an empty anonymous subclass wraps the view.
                return new ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
                final StickerItem item = data.get(position);
                ImageView view = (ImageView) holder.itemView;
                view.setImageResource(item.getResId());
                // The name serves as the content description, which accessibility services read
                // because the cell has no text.
                view.setContentDescription(item.getName());
                // Set on each bind, so a recycled cell posts the sticker it shows now.
                view.setOnClickListener(v -> EventBus.getDefault().post(new StickerSelectedEvent(item)));
            }

            @Override
            public int getItemCount() {
                return data.size();
            }
        });
    }

    /**
     * Copies the elements into the grid's own list and drops any stickers from an earlier call;
     * null leaves the grid empty.
     */
    public void setData(List<StickerItem> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        getAdapter().notifyDataSetChanged();
    }
}
