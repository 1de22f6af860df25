/*
 * Lists a course's lessons behind one head row, so adapter position 0 is the head and position n
 * is lesson n - 1 of mDatas. The head shows the course, its progress and the lesson last played,
 * found by matching the play record's lesson id against the list; each lesson row shows its
 * download state and reports its clicks to one OnItemClickListener. setProgress and
 * updatePlayRecord rebind every row at once, while the listener, edit mode and course setters take
 * effect at the next bind.
 */
package com.zaltenex.newclass.studycenter.productrecord;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.db.entity.DBPlayRecord;
import com.velrono.data.server.entity.Course;
import com.zaltenex.newclass.studycenter.coursedetail.bean.LessonDownloadItem;
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter;
import com.lorlanex.android.studycenter.R;
import com.lorlanex.android.studycenter.binding.ProductRecordListHeaderBinding;

/**
 * A course's recorded lessons: a head row with the course, its study progress and a button to go
 * on with the lesson last played, then one row per lesson with its download state, a play and an
 * evaluate button, and a check box while the list is edited for downloading.
 */
public class ProductRecordListRecyclerAdapter extends AbstractBaseRecycleViewAdapter<LessonDownloadItem> {

    public interface OnItemClickListener {
        void onItemClick(LessonDownloadItem item);

        void onPlayClick(LessonDownloadItem item);

        void onEvaluateClick(LessonDownloadItem item);

        /** item is the lesson last played, null when none of the list was played */
        void onContinueStudyClick(LessonDownloadItem item);
    }

    private static final int TYPE_HEAD = 0;
    private static final int TYPE_LESSON = 1;

    private OnItemClickListener listener;
    private boolean editMode;
    private Course course;
    private double progress;
    private DBPlayRecord playRecord;

    public ProductRecordListRecyclerAdapter(Context context) {
        super(context);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public void setCourse(Course course) {
        this.course = course;
    }

    /** the share of finished lessons in percent */
    public void setProgress(double progress) {
        this.progress = progress;
        notifyDataSetChanged();
    }

    public void updatePlayRecord(DBPlayRecord playRecord) {
        this.playRecord = playRecord;
        notifyDataSetChanged();
    }

    /** the row of the lesson last played, or null */
    private LessonDownloadItem getPlayedItem() {
        if (playRecord == null) {
            return null;
        }
        // The first lesson whose id equals the record's lesson id wins; null when the record names
        // no lesson of this list.
        for (LessonDownloadItem item : mDatas) {
            if (item.getLessonId() == playRecord.getLid()) {
                return item;
            }
        }
        return null;
    }

    @Override
    public int getItemCount() {
        // One extra for the head row, so an empty lesson list still shows the head.
        return mDatas.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 lessons there are 4 rows: position 0 is the head and positions 1 to 3 are
        // lessons.
        return position == 0 ? TYPE_HEAD : TYPE_LESSON;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        if (viewType == TYPE_HEAD) {
            return new HeadViewHolder(ProductRecordListHeaderBinding.inflate(inflater, parent, false));
        }
        return new LessonViewHolder(inflater.inflate(R.layout.item_product_record_list_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeadViewHolder) {
            ProductRecordListHeaderBinding head = ((HeadViewHolder) holder).binding;
            // Before setCourse is called the course is null and both names show empty.
            head.className.setText(course != null ? course.name : "");
            head.categoryName.setText(course != null ? course.category_name : "");
            head.roundProgressGroup.setProgress(progress);
            // Looked up at bind time and captured by the click listener; updatePlayRecord rebinds
            // the head, so the button always passes the current lesson, or null when none was
            // played.
            final LessonDownloadItem played = getPlayedItem();
            head.courseRecent.setText(played != null ? played.getFileName() : "");
            head.courseContinue.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onContinueStudyClick(played);
                }
            });
            return;
        }
        LessonViewHolder row = (LessonViewHolder) holder;
        // Skips the head row: position 1 binds the first lesson.
        final LessonDownloadItem item = getItem(position - 1);
        row.titleView.setText(item.getFileName());
        // Downloaded lessons show that they are cached; others show nothing.
        row.stateView.setText(item.isDownloadComplete() ? "已缓存" : item.hasDownloaded() ? "下载中" : "");
        // Visibility and checked state are set on every bind because holders are reused, and a
        // recycled row could otherwise keep another lesson's state.
        row.checkBox.setVisibility(editMode ? View.VISIBLE : View.GONE);
        row.checkBox.setChecked(item.checked);
        // Listeners are set on each bind so that a reused holder reports the lesson it now shows.
        row.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(item);
            }
        });
        row.playView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onPlayClick(item);
            }
        });
        row.evaluateView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onEvaluateClick(item);
            }
        });
    }

    static class HeadViewHolder extends RecyclerView.ViewHolder {
        final ProductRecordListHeaderBinding binding;

        HeadViewHolder(ProductRecordListHeaderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    static class LessonViewHolder extends RecyclerView.ViewHolder {
        final CheckBox checkBox;
        final TextView titleView;
        final TextView stateView;
        final TextView playView;
        final TextView evaluateView;

        LessonViewHolder(View itemView) {
            super(itemView);
            // The row's views are looked up once per holder, not on every bind.
            checkBox = itemView.findViewById(R.id.product_record_item_check);
            titleView = itemView.findViewById(R.id.product_record_item_title);
            stateView = itemView.findViewById(R.id.product_record_item_state);
            playView = itemView.findViewById(R.id.product_record_item_play);
            evaluateView = itemView.findViewById(R.id.product_record_item_evaluate);
        }
    }
}
