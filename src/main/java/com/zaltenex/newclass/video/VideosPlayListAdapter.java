/*
 * RecyclerView adapter for a horizontal playlist of BasePlayListItem entries. Each row shows the
 * item name, is highlighted when it matches selectedPosition, and shows a downloaded icon when the
 * item has a local file path. Taps are reported by position to an optional listener.
 * setSelectedPosition only stores the index, so colors change only when rows are bound again.
 */
package com.zaltenex.newclass.video;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import base.BasePlayListItem;

import com.lorlanex.android.discover.common.R;
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter;

/**
 * 视频播放列表适配器
 *
 */
public class VideosPlayListAdapter<T extends BasePlayListItem> extends AbstractBaseRecycleViewAdapter<T> {

    public OnItemClickListener onItemClickListener;
    /**
     * Defaults to 0, so the first row is highlighted until another index is set. A negative value
     * highlights no row.
     */
    public int selectedPosition;


    public VideosPlayListAdapter(Context context) {
        super(context);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only holders made by onCreateViewHolder are filled; any other holder type is left
        // untouched.
        if (holder instanceof PlayListViewHolder) {
            PlayListViewHolder playListViewHolder = (PlayListViewHolder) holder;
            BasePlayListItem playListItem = (BasePlayListItem) getItem(position);
            // TextUtils.isEmpty treats both null and an empty path as not downloaded. Rows are
            // recycled, so both branches must set the visibility.
            if (!TextUtils.isEmpty(playListItem.getDownloadedFilePath())) {
                playListViewHolder.downloadedIcon.setVisibility(View.VISIBLE);
            } else {
                playListViewHolder.downloadedIcon.setVisibility(View.GONE);
            }

            playListViewHolder.nameText.setText(playListItem.getName());
            // Both branches set a color so a recycled row never keeps a highlight from an earlier
            // item.
            if (selectedPosition == position) {
                final int selectedTextColor = mContext.getResources().getColor(R.color.new_tab_selected_text_color);
                playListViewHolder.nameText.setTextColor(selectedTextColor);
            } else {
                playListViewHolder.nameText.setTextColor(Color.parseColor("#ffffff"));
            }

            // The listener is read at click time, so one set after binding still receives taps.
            // The reported position is the one captured when the row was bound.
            playListViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position);
                    }
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same layout and viewType is ignored. Inflating with attachToRoot
        // false leaves attaching the row to RecyclerView.
        return new PlayListViewHolder(inflateItemView(parent, R.layout.pc_item_horizontal_videos_list));
    }

    private View inflateItemView(ViewGroup parent, int layoutId) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    /**
     * Looks up the icon and the name view once per row, so binding does not search the view tree
     * again.
     */
    private static class PlayListViewHolder extends RecyclerView.ViewHolder {
        private ImageView downloadedIcon;   // 视频已下载图标
        private TextView nameText;          // 视频名称

        public PlayListViewHolder(View itemView) {
            super(itemView);
            downloadedIcon = (ImageView) itemView.findViewById(R.id.item_horizontal_videos_list_already_down_icon);
            nameText = (TextView) itemView.findViewById(R.id.item_horizontal_videos_list_name);
        }
    }

    /**
     * Receives the adapter position of the tapped row, which the caller can pass back to
     * setSelectedPosition.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

}
