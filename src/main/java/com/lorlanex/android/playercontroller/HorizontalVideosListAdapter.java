/*
 * Renders a list of course lessons as numbered rows, each with an optional icon before the title
 * and a study-status label. onCreateViewHolder inflates one row layout per holder.
 * onBindViewHolder fills each row from getItem(position) and colors the row whose lessonId equals
 * selectedId. Callers set selectedId and the click listener, and a click reports the row's adapter
 * position back through OnItemClickListener.
 */
package com.lorlanex.android.playercontroller;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.models.CourseLesson;
import com.zaltenex.newclass.R;
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter;

public class HorizontalVideosListAdapter extends AbstractBaseRecycleViewAdapter<CourseLesson> {

    /**
     * May stay null, in which case clicks are ignored.
     */
    public OnItemClickListener onItemClickListener;
    /**
     * Compared against each lesson's lessonId during binding. The setter only stores the value, so
     * the highlight changes only when rows are bound again.
     */
    public int selectedId;

    public HorizontalVideosListAdapter(Context context) {
        super(context);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setSelectedId(int selectedId) {
        this.selectedId = selectedId;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof VideoViewHolder) {
            VideoViewHolder viewHolder = (VideoViewHolder) holder;
            CourseLesson itemModel = getItem(position);
            if (itemModel != null) {
                // Pads single-digit numbers: position 0 gives "01.", position 8 gives "09.", and
                // position 9 gives "10.".
                String string = position < 9 ? "0" + (position + 1) + "." : (position + 1) + ".";
                SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
                // A space is appended and an ImageSpan is placed over character 0, so the icon
                // replaces that space. The second space separates the icon from the number.
                if (itemModel.isDownloaded) {
                    stringBuilder.append(" ");
                    ImageSpan span = new ImageSpan(viewHolder.nameView.getContext(),
                            R.mipmap.pc_videos_already_down_icon, ImageSpan.ALIGN_BASELINE);
                    stringBuilder.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    stringBuilder.append(" ");
                }
                // At most one icon is shown, because the new-lesson icon needs the lesson not to
                // be downloaded. The two branches therefore never both put a span on character 0.
                if (!itemModel.isDownloaded && itemModel.isNewLesson) {
                    stringBuilder.append(" ");
                    ImageSpan span = new ImageSpan(viewHolder.nameView.getContext(),
                            R.mipmap.pc_videos_new_lesson_icon, ImageSpan.ALIGN_BASELINE);
                    stringBuilder.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    stringBuilder.append(" ");
                }
                // A null or empty title yields just the number, e.g. "03.".
                stringBuilder.append(string).append(TextUtils.isEmpty(itemModel.title) ? "" : itemModel.title);
                viewHolder.nameView.setText(stringBuilder);
                setStatusText(viewHolder.statusView, itemModel.studyStatus);
                // The color is set in both branches because a recycled holder keeps the color of
                // the row it last showed.
                if (selectedId == itemModel.lessonId) {
                    viewHolder.nameView.setTextColor(mContext.getResources().getColor(R.color.new_tab_selected_text_color));
                } else {
                    viewHolder.nameView.setTextColor(Color.parseColor("#ffffff"));
                }

                // The listener captures the position from this bind, so a click reports the index
                // the row had when it was last bound.
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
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

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VideoViewHolder(inflateItemView(parent, R.layout.pc_item_horizontal_videos_list));
    }

    private View inflateItemView(ViewGroup parent, int res) {
        return LayoutInflater.from(parent.getContext()).inflate(res, parent, false);
    }

    /**
     * Maps -1 to an empty, hidden label, and 0 and 1 to visible in-progress and completed labels.
     * Any other value leaves the view's previous text and visibility unchanged.
     */
    private void setStatusText(TextView tv, int status) {
        switch (status) {
            case -1:
                tv.setText("");
                tv.setVisibility(View.GONE);
                break;
            case 0:
                tv.setText("学习中");
                tv.setVisibility(View.VISIBLE);
                break;
            case 1:
                tv.setText("已完成");
                tv.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Holds the row views, looked up once per inflated layout.
     */
    private class VideoViewHolder extends RecyclerView.ViewHolder {
        private ImageView alreadyDownIcon;
        private TextView nameView;
        private TextView statusView;
        public VideoViewHolder(View itemView) {
            super(itemView);
            alreadyDownIcon = itemView.findViewById(R.id.item_horizontal_videos_list_already_down_icon);
            nameView = itemView.findViewById(R.id.item_horizontal_videos_list_name);
            statusView = itemView.findViewById(R.id.item_horizontal_videos_list_status);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
