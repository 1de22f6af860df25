/*
 * Binds a flat list of DBLesson rows into one recorded-lesson row layout: order number, status
 * line, progress icon, title tag, highlight, download label and homework status. The host sets the
 * selected and last-studied lesson ids. Each bind compares the row's lesson id with both, so a
 * change shows only when rows are bound again. Row clicks and homework clicks are passed by
 * adapter position to RecordActionListener.
 */
package com.zaltenex.newclass.studycenter.coursedetail.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velrono.data.db.entity.DBLesson;
import com.velrono.data.models.CourseLesson;
import com.zaltenex.newclass.utils.DurationFormatter;
import com.lorlanex.android.platform.utils.DateUtils2;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter;
import com.lorlanex.android.platform.widgets.text.RoundTagSpan;
import com.lorlanex.android.studycenter.R;

import java.util.Date;

/**
 * 学习中心课程详情-录播课适配器
 */
public class CourseRecordListAdapter extends AbstractBaseRecycleViewAdapter<DBLesson> {
    /**
     * Lesson id of the row shown as currently playing, compared with getSafeLesson_id on every
     * bind; it starts at 0.
     */
    private int selectedLessonId;
    /**
     * Lesson id that gets the "上次学到" tag, unless the same lesson is also flagged new, in which
     * case the "新" tag is shown instead.
     */
    private int lastStudyLessonId;
    private CourseLesson courseInfo;
    /**
     * Public and may be null; both click handlers check for null before calling it.
     */
    public RecordActionListener listener;
    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_ITEM = 1;

    /**
     * 录播列表item回调，包括item点击、作业点击等
     */
    public interface RecordActionListener {
        /**
         * 点击item
         *
         * @param position
         */
        void onItemClick(int position);

        /**
         * Receives the position captured when the row was bound, fired from the homework click
         * area.
         */
        void onHomeworkClick(int position);
    }

    public CourseRecordListAdapter(Context context) {
        super(context);
    }

    public void setCourseInfo(CourseLesson info) {
        this.courseInfo = info;
    }

    public int getSelectedLessonId() {
        return selectedLessonId;
    }

    /**
     * 选中高亮此视频
     *
     * @param lessonId
     */
    public void setSelectedLessonId(int lessonId) {
        // Only stores the id. Rows already on screen keep their old highlight until they are bound
        // again.
        selectedLessonId = lessonId;
    }

    /**
     * 标注上次学习到此视频
     *
     * @param lessonId
     */
    public void setLastStudyLessonId(int lessonId) {
        // Only stores the id; the tag moves on the next bind of the affected rows.
        lastStudyLessonId = lessonId;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Guards the cast in bindRecordItem; onCreateViewHolder here only ever builds
        // RecordViewHolder.
        if (holder instanceof RecordViewHolder) {
            bindRecordItem(holder, position);
        }
    }

    /**
     * View references for one recorded-lesson row, plus helpers that each set one part of the row.
     */
    public static class RecordViewHolder extends RecyclerView.ViewHolder {
        public TextView timeLengthView;//上课时间、课程时长
        public TextView titleView;//课程标题
        public TextView downloadStatusView;
        public TextView homeworkView;
        public View firstDividerView;
        public View secondDividerView;
        public View zeroDividerView;
        public View statusLayout;
        public TextView playStatusView;
        public Group homeworkGroup;
        public TextView homeworkStatusView;
        public View homeworkClickView;
        public ImageView mp3PlayingView;
        public ConstraintLayout rootLayout;
        public View topLineView;
        public ImageView playStatusIcon;
        public TextView recordTypeView;
        public TextView orderNumberView;
        public ImageView progressIconView;
        public Drawable defaultRootBackground;

        public RecordViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.item_course_record_detail_lesson_title);
            timeLengthView = itemView.findViewById(R.id.item_course_record_detail_lesson_time_length);
            statusLayout = itemView.findViewById(R.id.item_course_record_detail_status_layout);
            firstDividerView = itemView.findViewById(R.id.item_course_record_detail_first_divide_view);
            downloadStatusView = itemView.findViewById(R.id.item_course_record_detail_download_status_view);
            secondDividerView = itemView.findViewById(R.id.item_course_record_detail_second_divide_view);
            homeworkView = itemView.findViewById(R.id.item_course_record_detail_homework_view);
            zeroDividerView = itemView.findViewById(R.id.item_course_record_detail_zero_divide_view);
            playStatusView = itemView.findViewById(R.id.tv_course_record_play_status);
            homeworkGroup = itemView.findViewById(R.id.group_course_homework);
            homeworkStatusView = itemView.findViewById(R.id.tv_right_homework_status);
            homeworkClickView = itemView.findViewById(R.id.v_course_homework_click);
            mp3PlayingView = itemView.findViewById(R.id.iv_mp3_playing);
            rootLayout = itemView.findViewById(R.id.cl_record_root);
            // Captured at creation so that middle rows can restore it after a recycled holder
            // carried a first-row or last-row background.
            defaultRootBackground = rootLayout.getBackground();
            topLineView = itemView.findViewById(R.id.v_record_top_line);
            playStatusIcon = itemView.findViewById(R.id.iv_course_record_play_status);
            recordTypeView = itemView.findViewById(R.id.tv_record_type);
            orderNumberView = itemView.findViewById(R.id.tv_record_order_number);
            progressIconView = itemView.findViewById(R.id.iv_record_progress);
        }


        /**
         * Acts only when isLiving is true; passing false leaves the label and icon as they were.
         */
        public void showLiveStatus(boolean isLiving) {
            if (isLiving) {
                playStatusView.setVisibility(View.VISIBLE);
                playStatusIcon.setVisibility(View.GONE);
                playStatusView.setText("直播中");
            }
        }

        /**
         * Playing hides the text label and loads the playing image into the icon through Glide;
         * otherwise both are hidden.
         */
        public void setPlayingIcon(boolean play) {
            if (play) {
                playStatusView.setVisibility(View.GONE);
                playStatusIcon.setVisibility(View.VISIBLE);
                Glide.with(playStatusIcon.getContext())
                        .load(Integer.valueOf(R.mipmap.sc_mp3_playing_ic))
                        .into(playStatusIcon);
            } else {
                playStatusView.setVisibility(View.GONE);
                playStatusIcon.setVisibility(View.GONE);
            }
        }

        /**
         * Title and order number change colour and fake-bold together. Both branches set every
         * property, so a recycled row cannot keep the other state.
         */
        public void setTitleHighlight(boolean highlight) {
            if (highlight) {
                //高亮显示
                titleView.setTextColor(itemView.getContext().getResources().getColor(R.color.primary_color));
                titleView.getPaint().setFakeBoldText(true);
                orderNumberView.getPaint().setFakeBoldText(true);
                orderNumberView.setTextColor(itemView.getContext().getResources().getColor(R.color.primary_color));
            } else {
                // 当前未在播放
                titleView.getPaint().setFakeBoldText(false);
                orderNumberView.getPaint().setFakeBoldText(false);
                titleView.setTextColor(itemView.getContext().getResources().getColor(R.color.primary_black));
                orderNumberView.setTextColor(itemView.getContext().getResources().getColor(R.color.gray_bfc8d1));
            }
        }

        public void setOrderNumber(String orderNumber) {
            // INVISIBLE rather than GONE keeps the number's space, so the views around it do not
            // shift.
            if (TextUtils.isEmpty(orderNumber)) {
                orderNumberView.setVisibility(View.INVISIBLE);
            } else {
                orderNumberView.setVisibility(View.VISIBLE);
                orderNumberView.setText(orderNumber);
            }
        }

        /**
         * Types 1 to 3 show the duration line and types 4 and 5 hide it. Any other value changes
         * neither the label nor the visibility, so the recycled values stay. bindRecordItem always
         * passes 1.
         */
        public void setRecordType(int type) {
            if (type == 1) {
                recordTypeView.setText("录播");
                timeLengthView.setVisibility(View.VISIBLE);
            } else if (type == 2) {
                recordTypeView.setText("直播");
                timeLengthView.setVisibility(View.VISIBLE);
            } else if (type == 3) {
                recordTypeView.setText("回放");
                timeLengthView.setVisibility(View.VISIBLE);
            } else if (type == 4) {
                recordTypeView.setText("试卷");
                timeLengthView.setVisibility(View.GONE);
            } else if (type == 5) {
                recordTypeView.setText("未上传");
                timeLengthView.setVisibility(View.GONE);
            }
        }

        public void setTitle(String title, boolean isNew, boolean isLastStudy) {
            // A one-space placeholder carries the RoundTagSpan that draws the tag, then a plain
            // space separates it from the title. isNew is checked first, so a lesson that is both
            // new and last-studied shows only "新". A null or empty title leaves just the tag, or
            // empty text.
            SpannableStringBuilder sb = new SpannableStringBuilder();
            if (isNew) {
                int start = sb.length();
                sb.append(" ");
                RoundTagSpan span = new RoundTagSpan(itemView.getContext(), 0, "新", DensityUtils.dpToPx(itemView.getContext(), 16.0F), R.color.sc_new_course_text_color, R.color.sc_new_course_text_color);
                span.setRightMarginDpValue(2);
                span.setRadius(DensityUtils.dpToPx(itemView.getContext(), 3.0F));
                // The span covers exactly the placeholder character [start, start+1);
                // EXCLUSIVE_EXCLUSIVE keeps text appended later out of it.
                sb.setSpan(span, start, start + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                sb.append(" ");
            } else if (isLastStudy) {
                int start = sb.length();
                sb.append(" ");
                RoundTagSpan span = new RoundTagSpan(itemView.getContext(), R.color.sc_last_study_bg_color, "上次学到", DensityUtils.dpToPx(itemView.getContext(), 16.0F), R.color.sc_last_study_text_color, -1);
                span.setRightMarginDpValue(2);
                span.setRadius(DensityUtils.dpToPx(itemView.getContext(), 3.0F));
                sb.setSpan(span, start, start + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                sb.append(" ");
            }
            sb.append(TextUtils.isEmpty(title) ? "" : title);
            titleView.setText(sb);
        }

        public void setProgressIcon(int finishStatus) {
            // Any value other than 1, 0 or -1 leaves the current image unchanged.
            switch (finishStatus) {
                case 1: // 已完成
                    progressIconView.setImageResource(R.drawable.study_center_ic_video_completed);
                    break;
                case 0: // 学习中
                    progressIconView.setImageResource(R.drawable.study_center_ic_video_learning);
                    break;
                case -1: // 未开始
                    progressIconView.setImageResource(R.drawable.study_center_ic_video_not_start);
                    break;
            }
        }

        /**
         * 录播课学习进度提示（视频进度）
         *
         * @param context      上下文
         * @param finishStatus 进度状态
         * @param progressText 进度
         */
        public void setProgressClick(final Context context, final int finishStatus, String progressText) {
            String statusText;

            // Only status 0 keeps the caller's progress text. For example, status 0 with " 已学45%"
            // toasts "学习中 已学45%", status 1 toasts "已学完", and an unknown status toasts an empty
            // string.
            switch (finishStatus) {
                case 1:
                    statusText = "已学完";
                    progressText = "";

                    break;
                case 0:
                    statusText = "学习中";

                    break;
                case -1:
                    statusText = "未开始";
                    progressText = "";
                    break;
                default:
                    statusText = progressText = "";

                    break;

            }
            // Final copies are needed because the anonymous listener can only capture effectively
            // final locals, and progressText is reassigned above.
            final String finalStatusText = statusText;
            final String finalProgressText = progressText;
            // Replaces any listener set by an earlier bind, so the toast reflects the lesson bound
            // last.
            progressIconView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtil.showSimpleMessage(context, String.format("%s%s", finalStatusText, finalProgressText));
                }
            });
        }
    }

    public void setListener(RecordActionListener listener) {
        this.listener = listener;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is not read; every row inflates the same layout.
        return new RecordViewHolder(inflateItemView(parent, R.layout.item_course_record_list_new_layout));
    }

    /**
     * 加载布局
     *
     * @param parent view group
     * @param layout 布局Id
     * @return view
     */
    private View inflateItemView(ViewGroup parent, int layout) {
        // attachToRoot is false because RecyclerView attaches the view itself; parent is still
        // passed so the XML root's layout params are applied.
        return LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
    }

    /**
     * 录播课列表
     *
     * @param holder
     * @param position
     */
    private void bindRecordItem(final RecyclerView.ViewHolder holder, final int position) {
        RecordViewHolder recordViewHolder = (RecordViewHolder) holder;
        DBLesson lesson = getItem(position);
        final String orderNumber;
        // Zero-pads to two digits: position 0 gives "01", 8 gives "09", 9 gives "10" and 99 gives
        // "100".
        if (position < 9) {
            orderNumber = "0" + (position + 1);
        } else {
            orderNumber = String.valueOf(position + 1);
        }
        recordViewHolder.setRecordType(1);
        // The position is captured at bind time, so the click reports the index the row had when
        // it was last bound.
        recordViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
        // Status 1 rows show the progress icon, a progress toast, the formatted duration, the
        // divider and the play label. Other rows show the expected date or "未更新", and hide the
        // divider and play label with INVISIBLE.
        if (lesson.getSafeStatus() == 1) {
            recordViewHolder.setProgressIcon(lesson.getSafeStudyProgress());
            // %s takes finish_rate and %% prints a literal percent sign; a rate of 45 gives "
            // 已学45%".
            recordViewHolder.setProgressClick(mContext, lesson.getSafeStudyProgress(), String.format(" 已学%s%%", lesson.getFinish_rate()));
            recordViewHolder.timeLengthView.setText(DurationFormatter.formatDuration(lesson.getSafeDuration()));
            recordViewHolder.zeroDividerView.setVisibility(View.VISIBLE);
            recordViewHolder.playStatusView.setVisibility(View.VISIBLE);

        } else {
            if (lesson.getExpectPublishTime() != null) {
                // The expected publish time is passed to new Date as epoch milliseconds and shown
                // as a year-month-day date.
                String dateText = DateUtils2.formatDate(new Date(lesson.getExpectPublishTime()), "yyyy年MM月dd日");
                recordViewHolder.timeLengthView.setText("预计" + dateText + "开始更新");
            } else {
                recordViewHolder.timeLengthView.setText("未更新");
            }
            recordViewHolder.zeroDividerView.setVisibility(View.INVISIBLE);
            recordViewHolder.playStatusView.setVisibility(View.INVISIBLE);
        }
        // The first row gets the start background and the last row the end background. A one-item
        // list matches position 0 first, so it gets only the start background. Middle rows restore
        // the captured default.
        if (position == 0) {
            recordViewHolder.rootLayout.setBackgroundResource(R.drawable.cspro_bg_study_log_group_start);
        } else if (position == getItemCount() - 1) {
            recordViewHolder.rootLayout.setBackgroundResource(R.drawable.cspro_bg_study_log_group_end);
        } else {
            recordViewHolder.rootLayout.setBackground(recordViewHolder.defaultRootBackground);
        }
        // The result of isDownloadStateNotStarted is passed as hasDownload, so only download state
        // 5 shows "已下载".
        updateDownloadStatus(recordViewHolder, isDownloadStateNotStarted(lesson.getSafeDownloadState()));
        recordViewHolder.setOrderNumber(orderNumber);
        // The "上次学到" tag is chosen by comparing the row's lesson id with lastStudyLessonId.
        recordViewHolder.setTitle(lesson.getTitle(), lesson.isUpdateLesson(), lastStudyLessonId == lesson.getSafeLesson_id());
        //当前播放
        if (selectedLessonId == lesson.getSafeLesson_id()) {
            // Only the selected row is highlighted, and it shows the playing icon only when
            // isValidVideo is true.
            recordViewHolder.setTitleHighlight(true);
            //音频显示
            updatePlayState(recordViewHolder, lesson.isValidVideo());
        } else {
            recordViewHolder.setTitleHighlight(false);
            //音频不显示
            updatePlayState(recordViewHolder, false);
        }
        // The homework text and second divider are always hidden here, so the statusLayout check
        // below depends only on the download label.
        recordViewHolder.homeworkView.setVisibility(View.GONE);
        recordViewHolder.secondDividerView.setVisibility(View.GONE);
        //课后作业
        if (lesson.hasHomework()) {
            recordViewHolder.homeworkGroup.setVisibility(View.VISIBLE);
        } else {
            recordViewHolder.homeworkGroup.setVisibility(View.GONE);
        }
        // Same precedence as the live rows: an in-progress record shows "继续做" before completion is
        // checked, and otherwise the text is cleared.
        if (lesson.isHasHomeworkRecord()) {
            recordViewHolder.homeworkStatusView.setText("继续做");
        } else {
            if (lesson.getSafeHasDoHomework()) {
                recordViewHolder.homeworkStatusView.setText("已完成");
            } else {
                recordViewHolder.homeworkStatusView.setText("");
            }
        }
        recordViewHolder.homeworkClickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onHomeworkClick(position);
                }
            }
        });
        // Must run after updateDownloadStatus and the homeworkView reset, since it reads their
        // visibility; the layout is hidden when neither label is showing.
        if (recordViewHolder.downloadStatusView.getVisibility() == View.VISIBLE || recordViewHolder.homeworkView.getVisibility() == View.VISIBLE) {
            recordViewHolder.statusLayout.setVisibility(View.VISIBLE);
        } else {
            recordViewHolder.statusLayout.setVisibility(View.GONE);
        }


    }

    /**
     * 更新是否播放视频
     *
     * @param recordViewHolder
     * @param valid
     */
    private void updatePlayState(RecordViewHolder recordViewHolder, boolean valid) {
        // 视频播放中状态
        recordViewHolder.playStatusView.setSelected(valid);
        // The selected state of the status label mirrors valid, and setPlayingIcon hides that
        // label in both branches.
        if (valid) {
            recordViewHolder.setPlayingIcon(true);
        } else {
            recordViewHolder.setPlayingIcon(false);
        }
    }

    /**
     * 更新下载状态
     *
     * @param recordViewHolder
     * @param hasDownload
     */
    private void updateDownloadStatus(RecordViewHolder recordViewHolder, boolean hasDownload) {
        // When false only visibility changes; the old text stays but is hidden.
        if (hasDownload) {
            recordViewHolder.downloadStatusView.setText("已下载");
            recordViewHolder.downloadStatusView.setVisibility(View.VISIBLE);
        } else {
            recordViewHolder.downloadStatusView.setVisibility(View.GONE);
        }
    }

    public boolean isDownloadStateNotStarted(int state) {
        // Returns true only for state 5.
        return state == 5;
    }

}
