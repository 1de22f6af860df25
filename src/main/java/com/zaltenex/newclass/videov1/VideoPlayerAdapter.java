/*
 * Feeds the player's play list from its own list of PlayItem references. setData replaces the
 * contents, and each row shows a title and a check mark. setData does not call
 * notifyDataSetChanged, so the caller has to refresh the list after changing data.
 */
package com.zaltenex.newclass.videov1;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zaltenex.newclass.binding.ItemVideoPlayerBinding;
import com.zaltenex.newclass.videov1.model.PlayItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The player's play list: one checked row per lesson or micro-lesson, the playing one checked.
 */
public class VideoPlayerAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<PlayItem> mData = new ArrayList<>();

    public VideoPlayerAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<PlayItem> data) {
        mData.clear();
        // A null list leaves the adapter empty rather than failing.
        if (data != null) {
            mData.addAll(data);
        }
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public PlayItem getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids don't follow an item when setData changes the
        // order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemVideoPlayerBinding binding = convertView == null
                ? ItemVideoPlayerBinding.inflate(LayoutInflater.from(mContext), parent, false)
                : ItemVideoPlayerBinding.bind(convertView);
        PlayItem item = getItem(position);
        // A micro-lesson title wins over a lesson title; a row with neither shows an empty text.
        String title = item.weikeItem != null ? item.weikeItem.title : (item.lesson != null ? item.lesson.getTitle() : "");
        binding.chkVideoName.setText(title);
        // The check mark reflects item.selected, so moving the selection means updating the items
        // and refreshing the list.
        binding.chkVideoName.setChecked(item.selected);
        return binding.getRoot();
    }
}
