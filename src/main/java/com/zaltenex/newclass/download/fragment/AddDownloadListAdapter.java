/*
 * Binds DownloadItem rows for the add-download list: a two-digit index, a title tagged by item
 * subtype, a status text chosen from the item's state, and a checkbox shown only for selectable
 * items. Row taps are forwarded to a single OnItemClickListener, which the owning fragment uses to
 * toggle selection.
 */
package com.zaltenex.newclass.download.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltenex.newclass.cspro.entity.CSProDownloadItem;
import com.zaltenex.newclass.cspro.entity.CSProDownloadLesson;
import com.zaltenex.newclass.download.bean.DownloadItem;
import com.lorlanex.android.platform.utils.FileSizeUtils;
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter;
import com.lorlanex.android.studycenter.R;

public class AddDownloadListAdapter extends AbstractBaseRecycleViewAdapter<DownloadItem> {
    private OnItemClickListener listener;

    public AddDownloadListAdapter(Context context) {
        super(context);
    }

    /**
     * Views are recycled, so every bind resets visibility, text and the click listener for the
     * item now at this position.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder vh = (ItemViewHolder) holder;
            // Made visible first; the state cases and the canDownload check below hide it for rows
            // that cannot be selected.
            vh.checkBox.setVisibility(View.VISIBLE);
            final DownloadItem item = getItem(position);
            if (item == null) {
                return;
            }
            String indexStr = "";
            // Positions start at zero and are shown from one, padded below ten: position 0 gives
            // "01." and position 11 gives "12.".
            int index = position + 1;
            if (index < 10) {
                indexStr = "0" + index + ".";
            } else {
                indexStr = String.valueOf(index) + ".";
            }
            vh.indexView.setText(indexStr);
            // The video tag goes on CSProDownloadLesson rows and the handout tag on
            // CSProDownloadItem rows; other items show the bare title.
            if (item instanceof CSProDownloadLesson) {
                vh.titleView.setText("[视频]" + item.getTitle());
            } else if (item instanceof CSProDownloadItem) {
                vh.titleView.setText("[讲义]" + item.getTitle());
            } else {
                vh.titleView.setText(item.getTitle());
            }
            // Only state 0 shows the file size and the checkbox bound to item.checked; states 1, 2
            // to 4, 5 and 6 hide the box. Other values match no case, leaving the box visible and
            // the status text as the holder last had it.
            switch (item.getState()) {
                case 0:
                    String fileSizeStr = FileSizeUtils.formatFileSize(item.getFileSize());
                    vh.checkBox.setVisibility(View.VISIBLE);
                    vh.statusView.setText(fileSizeStr);
                    vh.checkBox.setChecked(item.checked);
                    break;
                case 5:
                    vh.checkBox.setVisibility(View.INVISIBLE);
                    vh.statusView.setText("已缓存");
                    break;
                case 1:
                    vh.checkBox.setVisibility(View.INVISIBLE);
                    vh.statusView.setText("等待中");
                    break;
                case 2:
                case 3:
                case 4:
                case 6:
                    // 中间所有下载过程状态设置为下载中,不可勾选
                    vh.checkBox.setVisibility(View.INVISIBLE);
                    vh.statusView.setText("下载中");
                    break;
            }
            // Binding also clears the flag on items that cannot be downloaded, so such items are
            // never counted as selected or submitted.
            if (!item.canDownload()) {
                vh.checkBox.setVisibility(View.INVISIBLE);
                item.checked = false;
            }
            // The listener captures this bind's item; with no listener set, taps are ignored.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(item);
                    }
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(inflateItemView(parent, R.layout.item_course_record_download_layout));
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    private View inflateItemView(ViewGroup parent, int res) {
        return LayoutInflater.from(parent.getContext()).inflate(res, parent, false);
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        // 选择CheckBox
        private CheckBox checkBox;
        // 序号标题
        private TextView indexView;
        // 标题
        private TextView titleView;
        // 状态标题
        private TextView statusView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.item_course_record_download_select_cbx);
            indexView = itemView.findViewById(R.id.item_course_record_download_index_title_view);
            titleView = itemView.findViewById(R.id.item_course_record_download_title_view);
            statusView = itemView.findViewById(R.id.item_course_record_download_status_view);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(DownloadItem item);
    }
}
