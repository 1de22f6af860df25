/*
 * Binds CourseScheduleDownloadItem objects to rows that show a two-digit index, the lesson name
 * and a status text chosen from the item's state. Only rows in state 0 with a non-empty download
 * URL keep a visible checkbox, mirroring item.checked; every other row hides it. Row clicks fetch
 * the item back from the view tag and hand it to the listener set through setItemClickListener, if
 * there is one.
 */
package com.zaltenex.newclass.studycenter.courseschedule.download;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.db.entity.DBScheduleLesson;
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter;
import com.lorlanex.android.studycenter.R;

public class CourseScheduleLessonDownloadListAdapter extends AbstractBaseRecycleViewAdapter<CourseScheduleDownloadItem> {
    class LessonViewHolder extends RecyclerView.ViewHolder{
        private TextView indexTextView;
        private TextView titleTextView;
        private TextView statusTextView;
        private CheckBox selectCheckBox;

        public LessonViewHolder(View itemView) {
            super(itemView);
            selectCheckBox = itemView.findViewById(R.id.item_course_record_download_select_cbx);
            indexTextView = itemView.findViewById(R.id.item_course_record_download_index_title_view);
            titleTextView = itemView.findViewById(R.id.item_course_record_download_title_view);
            statusTextView = itemView.findViewById(R.id.item_course_record_download_status_view);
        }
    }

    public CourseScheduleLessonDownloadListAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LessonViewHolder) {
            LessonViewHolder viewHolder = (LessonViewHolder) holder;
            // Reset first, because a recycled row may still have the checkbox hidden from an
            // earlier item.
            viewHolder.selectCheckBox.setVisibility(View.VISIBLE);

            CourseScheduleDownloadItem item = getItem(position);

            DBScheduleLesson lesson = item.getLesson();
            String indexStr = "";
            // Pads the first nine rows: position 0 shows "01.", position 8 shows "09.", and
            // position 9 shows "10.".
            if (position < 9) {
                indexStr = "0" + (position + 1) + ".";
            } else {
                indexStr = (position + 1) + ".";
            }
            viewHolder.indexTextView.setText(indexStr);
            viewHolder.titleTextView.setText(lesson.getName());

            Log.i("5555555", "onBindViewHolder :" + lesson.getName() + " / " + lesson.getDownloadId() + " / " + item.getState());
            // States 2, 3, 4 and 6 all read "下载中" (downloading), 1 reads "等待中" (waiting) and 5
            // reads "已缓存" (cached); each of them hides the checkbox.
            switch (item.getState()) {
                case 1:
                    viewHolder.selectCheckBox.setVisibility(View.INVISIBLE);
                    viewHolder.statusTextView.setText("等待中");
                    break;

                case 2:
                case 3:
                case 4:
                    viewHolder.selectCheckBox.setVisibility(View.INVISIBLE);
                    viewHolder.statusTextView.setText("下载中");
                    break;

                case 5:
                    viewHolder.selectCheckBox.setVisibility(View.INVISIBLE);
                    viewHolder.statusTextView.setText("已缓存");
                    break;

                case 6:
                    viewHolder.selectCheckBox.setVisibility(View.INVISIBLE);
                    viewHolder.statusTextView.setText("下载中");
                    break;

                // Not yet downloaded: the status shows the lesson's video size formatted by
                // Formatter.formatFileSize, and the checkbox restores the item's checked flag so a
                // recycled row does not carry another item's tick.
                case 0:
                    String videoSize = Formatter.formatFileSize(mContext, lesson.getVideoSize());
                    viewHolder.selectCheckBox.setVisibility(View.VISIBLE);
                    viewHolder.statusTextView.setText(videoSize);
                    viewHolder.selectCheckBox.setChecked(item.checked);
                    break;
            }
            // Runs after the switch so it overrides state 0: a lesson without a download URL never
            // shows a checkbox, and clearing item.checked also drops any earlier selection.
            if (TextUtils.isEmpty(lesson.getDownloadUrl())) {
                viewHolder.selectCheckBox.setVisibility(View.INVISIBLE);
                item.checked = false;
            }

            // The tag is set on every bind, so a recycled row's click delivers the item currently
            // shown rather than one from an earlier bind.
            viewHolder.itemView.setTag(item);
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CourseScheduleDownloadItem item = (CourseScheduleDownloadItem) v.getTag();
                    if (itemClickListener != null) {
                        itemClickListener.onDownloadItemClick(item);
                    }
                }
            });

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // viewType is ignored, so every row is a LessonViewHolder and the instanceof check in
        // onBindViewHolder always passes.
        return new CourseScheduleLessonDownloadListAdapter.LessonViewHolder(inflateItemView(parent, R.layout.item_course_record_download_layout));
    }


    // ---- 条目点击事件
    public interface OnDownloadItemClickListener {
        void onDownloadItemClick(CourseScheduleDownloadItem item);
    }

    private OnDownloadItemClickListener itemClickListener;

    public void setItemClickListener(OnDownloadItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * attachToRoot is false because RecyclerView adds the row to the parent itself; the parent is
     * still passed so the root layout params from the XML are resolved.
     */
    private View inflateItemView(@NonNull ViewGroup parent, int layoutResId) {
        return LayoutInflater.from(parent.getContext())
                .inflate(layoutResId, parent, false);
    }
}
