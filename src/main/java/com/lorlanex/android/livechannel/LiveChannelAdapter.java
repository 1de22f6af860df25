/*
 * Binds LiveVideoItem objects to VideoViewHolder rows, and each item draws itself through the
 * shared video player manager. The adapter stores whatever list setItems gives it, so the
 * fragment's list and this one become the same object, and changes to either show after a notify
 * call.
 */
package com.lorlanex.android.livechannel;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.livechannel.player.LiveVideoItem;
import com.lorlanex.android.livechannel.player.VideoViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class LiveChannelAdapter extends RecyclerView.Adapter<VideoViewHolder> {

    private List<LiveVideoItem> items = new ArrayList<>();

    private final com.volokh.danylo.video_player_manager.g.d videoManager;

    public LiveChannelAdapter(com.volokh.danylo.video_player_manager.g.d videoManager) {
        this.videoManager = videoManager;
    }

    /**
     * Keeps the reference, not a copy; a null list makes getItemCount report 0.
     */
    public void setItems(List<LiveVideoItem> items) {
        this.items = items;
    }

    public void addData(List<LiveVideoItem> datas) {
        if (this.items != null) {
            this.items.addAll(datas);
        }
    }

    public List<LiveVideoItem> getDatas() {
        return items;
    }

    public LiveVideoItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull VideoViewHolder holder, int position) {
        items.get(position).showPreview(position, holder, videoManager);
    }

    /**
     * Every row uses a holder built by the first item, so all rows share one view type;
     * RecyclerView asks for holders only while getItemCount is above zero, so item 0 exists.
     */
    @NonNull
    @NotNull
    @Override
    public VideoViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        // 视图统一由第一个条目创建
        return items.get(0).createViewHolder(parent);
    }
}
