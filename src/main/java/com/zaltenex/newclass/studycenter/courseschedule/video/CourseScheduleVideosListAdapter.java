/*
 * Binds LessonVideoPlayItem rows for the course schedule's video list. Each row shows a two-digit
 * number, a downloaded or new-lesson icon, the lesson name and a study status label, and the
 * selected lesson's name is tinted. The selection is an hq lesson id set from outside, and row
 * clicks are passed on by position to an OnItemClickListener.
 */
package com.zaltenex.newclass.studycenter.courseschedule.video;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter;
import com.lorlanex.android.playercontroller.R;

public class CourseScheduleVideosListAdapter extends AbstractBaseRecycleViewAdapter<LessonVideoPlayItem> {
    /**
     * Holds an id that is compared with each item's hq lesson id, not with a category id, to pick
     * the highlighted row; a change takes effect on the next bind.
     */
    public int selectedCategoryId;
    public CourseScheduleVideosListAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(createItemView(parent, R.layout.pc_item_horizontal_videos_list));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemViewHolder = ((ItemViewHolder) holder);
            LessonVideoPlayItem item = getItem(position);
            if (item != null) {
                String pos = "";
                // Row numbers count from 1 and are padded to two digits: position 0 gives "01."
                // and position 9 gives "10.".
                if (position < 9) {
                    pos = "0" + (position + 1) + ".";
                } else {
                    pos = String.valueOf(position + 1) + ".";
                }
                SpannableStringBuilder spanName = new SpannableStringBuilder();
                // The downloaded icon takes priority over the new-lesson icon. The first space is
                // the placeholder the ImageSpan draws over (span 0 to 1), and the second space
                // keeps the icon apart from the number.
                if (item.isAlreadyDownloaded()) {
                    spanName.append(" ");
                    spanName.setSpan(new ImageSpan(itemViewHolder.nameView.getContext(), R.mipmap.pc_videos_already_down_icon, DynamicDrawableSpan.ALIGN_BASELINE), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spanName.append(" ");
                } else if (item.isNewLesson()){
                    spanName.append(" ");
                    spanName.setSpan(new ImageSpan(itemViewHolder.nameView.getContext(), R.mipmap.pc_videos_new_lesson_icon, DynamicDrawableSpan.ALIGN_BASELINE), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spanName.append(" ");
                }

                spanName.append(pos).append(TextUtils.isEmpty(item.getName()) ? "" : item.getName());
                itemViewHolder.nameView.setText(spanName);
                setStatusText(itemViewHolder.statusView, item.getStatus());
                // Both branches set a colour, so a recycled holder never keeps the highlight of
                // its previous item.
                if (selectedCategoryId == item.getHqLessonId()) {
                    itemViewHolder.nameView.setTextColor(mContext.getResources().getColor(R.color.new_tab_selected_text_color));
                } else {
                    itemViewHolder.nameView.setTextColor(Color.parseColor("#ffffff"));
                }

                // The listener field is read at click time, so a listener set after binding still
                // gets clicks. The position passed on is the one this row was bound with.
                itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(position);
                        }
                    }
                });
            }

        }
    }

    /**
     * -1 hides the label, while 0 and 1 show their text. Any other value changes nothing, so a
     * recycled row keeps the status of the item it showed before.
     */
    private void setStatusText(TextView statusView, int status) {
        switch (status) {
            case -1:
                statusView.setText("");
                statusView.setVisibility(View.GONE);
                break;
            case 0:
                statusView.setText("学习中");
                statusView.setVisibility(View.VISIBLE);
                break;
            case 1:
                statusView.setText("已完成");
                statusView.setVisibility(View.VISIBLE);
                break;
        }
    }

    public OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * attachToRoot is false: the parent supplies the layout params, and RecyclerView attaches the
     * view itself.
     */
    private View createItemView(ViewGroup group, int layoutId) {
        return LayoutInflater.from(group.getContext()).inflate(layoutId, group, false);
    }


    private class ItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView alreadyDownIcon;
        private TextView nameView;
        private TextView statusView;

        public ItemViewHolder(View view) {
            super(view);
            alreadyDownIcon = view.findViewById(R.id.item_horizontal_videos_list_already_down_icon);
            nameView = view.findViewById(R.id.item_horizontal_videos_list_name);
            statusView = view.findViewById(R.id.item_horizontal_videos_list_status);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setSelectedCategoryId(int selectedCategoryId) {
        this.selectedCategoryId = selectedCategoryId;
    }
}
