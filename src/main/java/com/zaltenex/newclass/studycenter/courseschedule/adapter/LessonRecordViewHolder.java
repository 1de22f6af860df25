/*
 * Binds one lesson row of a course schedule list. It has separate bind methods for recorded,
 * playback, live and exam lessons, and each one sets a type label, an order number, a title that
 * may carry a badge, a progress icon and a small status area. The bind methods write into the
 * holder argument, while formatIndex, the date formats and setDownloadStatus come from the
 * instance the method is called on. Each bind first settles whether the duration, download and
 * homework labels are visible. It then calls updateDividerVisibility last, because that method
 * copies those visibilities onto the dividers. Live rows also compare the current clock with the
 * lesson's start and end bounds to choose a not-started, live or ended state.
 */
package com.zaltenex.newclass.studycenter.courseschedule.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velrono.data.db.entity.DBScheduleLesson;
import com.zaltenex.newclass.utils.DurationFormatter;
import com.lorlanex.android.liveplatform.LiveTimeUtils;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.widgets.text.RoundTagSpan;
import com.lorlanex.android.studycenter.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.jetbrains.annotations.NotNull;

/**
 * Rows are reused, so every bind must set every view it relies on, or the values from an earlier
 * lesson stay on screen.
 */
public class LessonRecordViewHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public TextView durationView;
    public View statusLayout;
    public View firstDivideView;
    public View secondDivideView;
    public TextView downloadStatusView;
    public TextView homeworkView;
    public View zeroDivideView;
    public TextView playStatusView;
    public Group homeworkGroup;
    public TextView rightHomeworkStatusView;
    public View homeworkClickView;
    public ConstraintLayout rootLayout;
    public View topLineView;
    public ImageView playStatusIcon;
    public TextView typeView;
    public TextView orderNumberView;
    public ImageView progressIcon;
    /**
     * Used with timeFormat to show a live lesson's span: month and day with a 24-hour start time,
     * then a dash and the end time, e.g. a 19:00 to 20:30 lesson ends in "19:00-20:30".
     */
    private SimpleDateFormat monthDayTimeFormat = new SimpleDateFormat("MM月dd日 HH:mm");
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    private SimpleDateFormat dotDateTimeFormat = new SimpleDateFormat("MM.dd HH:mm");

    public LessonRecordViewHolder(@NonNull @NotNull View itemView) {
        super(itemView);
        // Views are looked up once here, so rebinding a reused row only updates them. The later
        // methods assume every one of these ids exists in the inflated layout.
        this.titleView = (TextView) itemView.findViewById(R.id.item_course_record_detail_lesson_title);
        this.durationView = (TextView) itemView.findViewById(R.id.item_course_record_detail_lesson_time_length);
        this.statusLayout = itemView.findViewById(R.id.item_course_record_detail_status_layout);
        this.firstDivideView = itemView.findViewById(R.id.item_course_record_detail_first_divide_view);
        this.downloadStatusView = (TextView) itemView.findViewById(R.id.item_course_record_detail_download_status_view);
        this.secondDivideView = itemView.findViewById(R.id.item_course_record_detail_second_divide_view);
        this.homeworkView = (TextView) itemView.findViewById(R.id.item_course_record_detail_homework_view);
        this.zeroDivideView = itemView.findViewById(R.id.item_course_record_detail_zero_divide_view);
        this.playStatusView = itemView.findViewById(R.id.tv_course_record_play_status);
        this.homeworkGroup = (Group) itemView.findViewById(R.id.group_course_homework);
        this.rightHomeworkStatusView = (TextView) itemView.findViewById(R.id.tv_right_homework_status);
        this.homeworkClickView = itemView.findViewById(R.id.v_course_homework_click);
        this.rootLayout = (ConstraintLayout) itemView.findViewById(R.id.cl_record_root);
        this.topLineView = itemView.findViewById(R.id.v_record_top_line);
        this.playStatusIcon = itemView.findViewById(R.id.iv_course_record_play_status);
        this.typeView = itemView.findViewById(R.id.tv_record_type);
        this.orderNumberView = itemView.findViewById(R.id.tv_record_order_number);
        this.progressIcon = itemView.findViewById(R.id.iv_record_progress);
    }

    /**
     * Left-pads to two digits: 7 becomes "07" and 12 stays "12". Three-digit numbers pass through
     * unchanged, e.g. 123 gives "123".
     */
    private String formatIndex(int index) {
        String indexStr;
        if(index<10){
            indexStr = "0"+index;
        }else{
            indexStr = ""+index;
        }
        return  indexStr;
    }

    /**
     * 绑定回放
     */
    public void bindPlaybackLesson(Context context, LessonRecordViewHolder holder, DBScheduleLesson dbScheduleLesson, int lastPosition, boolean isPlaying, boolean showRecentlyStudied, boolean isLastItemInTheGroup, boolean hasHomeworkGroup) {
        // Type 3 is the playback label, and it also makes durationView visible, which
        // updateDividerVisibility later reads.
        holder.setTypeLabel(3);

        // homeworkView 隐藏
        holder.homeworkView.setVisibility(View.GONE);
        // 顶部间距
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) holder.rootLayout.getLayoutParams();
        // Resets the top margin to zero on every bind, so a reused row never keeps a margin set
        // elsewhere.
        layoutParams.topMargin = 0;
        holder.rootLayout.setLayoutParams(layoutParams);

        // When a lesson is both updated and recently studied, only the "new" badge is shown,
        // because setTitleWithBadge checks that flag first.
        holder.setTitleWithBadge(dbScheduleLesson.getName(), dbScheduleLesson.isUpdateLesson(), showRecentlyStudied);

        // The highlight follows isPlaying only: it uses the primary colour and bold text while
        // this lesson plays.
        applyTitleHighlight(context, holder, isPlaying, dbScheduleLesson.getStudyProgress());

        holder.durationView.setText(DurationFormatter.formatDuration(dbScheduleLesson.getDuration()));
        holder.setVideoStatusIcon(dbScheduleLesson.getStudyProgress());
        // Known download codes show a "downloading" or "downloaded" label; any other code hides
        // the label.
        setDownloadStatus(holder, dbScheduleLesson.getDownloadState());

        if (isPlaying) {
            holder.showPlayIcon(true);
        } else {
            holder.showPlayIcon(false);
        }
        // homeworkView was hidden above, so here the status area follows the download label alone.
        if (holder.downloadStatusView.getVisibility() == View.VISIBLE || holder.homeworkView.getVisibility() == View.VISIBLE) {
            holder.statusLayout.setVisibility(View.VISIBLE);
        } else {
            holder.statusLayout.setVisibility(View.GONE);
        }

        // Must run after the duration and homework visibilities are final, since it mirrors them
        // onto the zero and second dividers.
        updateDividerVisibility(holder);
    }

    /**
     * 绑定录播课
     */
    public void bindRecordedLesson(Context context, LessonRecordViewHolder holder, DBScheduleLesson dbScheduleLesson, int lastPosition, boolean isPlaying, boolean showRecentlyStudied) {
        String indexStr;
        // This padded index is handed to updatePlayingState; the order label below formats the
        // same position again.
        indexStr = formatIndex(lastPosition);
        // Type 1 labels the row as recorded and makes the duration visible.
        holder.setTypeLabel(1);
        holder.setVideoStatusIcon(dbScheduleLesson.getStudyProgress());
        setDownloadStatus(holder, dbScheduleLesson.getDownloadState());
        holder.durationView.setText(DurationFormatter.formatDuration(dbScheduleLesson.getDuration()));
        // updatePlayingState below calls showPlayIcon, which sets this view to GONE in both
        // branches, so only its selected state lasts past this bind.
        holder.playStatusView.setVisibility(View.VISIBLE);
        // The order label shows the position padded to two digits, e.g. position 4 gives "04".
        holder.setOrderNumber2(formatIndex(lastPosition));
        holder.setTitleWithBadge(dbScheduleLesson.getName(),dbScheduleLesson.isUpdateLesson(), showRecentlyStudied);

        applyTitleHighlight(context, holder, isPlaying, dbScheduleLesson.getStudyProgress());
        updatePlayingState(holder, dbScheduleLesson, indexStr, isPlaying);

        // 隐藏作业显示
        holder.homeworkView.setVisibility(View.GONE);
        // Hidden together with homeworkView; updateDividerVisibility reaches the same result at
        // the end.
        holder.secondDivideView.setVisibility(View.GONE);
        // 有做题记录，显示继续做
        if (dbScheduleLesson.isHasHomeworkRecord()) {
            holder.rightHomeworkStatusView.setText("继续做");
        } else if (dbScheduleLesson.hasDoHomework()) {
            // 已完成
            holder.rightHomeworkStatusView.setText("已完成");
        } else {
            holder.rightHomeworkStatusView.setText("");
        }

        // The homework label is hidden above, so in practice the status area depends only on
        // whether a download label is shown.
        if (holder.downloadStatusView.getVisibility() == View.VISIBLE || holder.homeworkView.getVisibility() == View.VISIBLE) {
            holder.statusLayout.setVisibility(View.VISIBLE);
        } else {
            holder.statusLayout.setVisibility(View.GONE);
        }
        updateDividerVisibility(holder);
    }

    /**
     * 绑定试卷：类型标签为试卷，不显示时长和下载状态
     */
    public void bindExamLesson(Context context, LessonRecordViewHolder holder, DBScheduleLesson dbScheduleLesson, int lastPosition, boolean isPlaying, boolean showRecentlyStudied) {
        // Type 4 hides the duration, so updateDividerVisibility also hides the zero divider for
        // exams.
        holder.setTypeLabel(4);
        holder.setVideoStatusIcon(dbScheduleLesson.getStudyProgress());
        holder.downloadStatusView.setVisibility(View.GONE);
        holder.homeworkView.setVisibility(View.GONE);
        holder.setOrderNumber2(formatIndex(lastPosition));
        holder.setTitleWithBadge(dbScheduleLesson.getName(), dbScheduleLesson.isUpdateLesson(), showRecentlyStudied);
        applyTitleHighlight(context, holder, isPlaying, dbScheduleLesson.getStudyProgress());
        holder.showPlayIcon(false);
        // Hidden outright, since both of its labels were just hidden.
        holder.statusLayout.setVisibility(View.GONE);
        updateDividerVisibility(holder);
    }

    /**
     * 根据课程类型设置类型标签，试卷和未上传不显示时长
     */
    public void setTypeLabel(int type) {
        // Types 1 to 3 (recorded, live, playback) show the duration, and types 4 (exam) and 5 (not
        // uploaded) hide it. Any other value leaves both the label text and the duration
        // visibility from the previous bind.
        if (type == 1) {
            typeView.setText("录播");
            durationView.setVisibility(View.VISIBLE);
        } else if (type == 2) {
            typeView.setText("直播");
            durationView.setVisibility(View.VISIBLE);
        } else if (type == 3) {
            typeView.setText("回放");
            durationView.setVisibility(View.VISIBLE);
        } else if (type == 4) {
            typeView.setText("试卷");
            durationView.setVisibility(View.GONE);
        } else if (type == 5) {
            typeView.setText("未上传");
            durationView.setVisibility(View.GONE);
        }

    }

    /**
     * 设置标题和序号是否高亮显示
     */
    public void setTitleHighlight(boolean highlight) {
        if (highlight) {
            // Colours are resolved through the item view's context on each call.
            titleView.setTextColor(itemView.getContext().getResources().getColor(R.color.primary_color));
            orderNumberView.setTextColor(itemView.getContext().getResources().getColor(R.color.primary_color));
            //题目加粗
            titleView.getPaint().setFakeBoldText(true);
            orderNumberView.getPaint().setFakeBoldText(true);
        } else {
            titleView.getPaint().setFakeBoldText(false);
            orderNumberView.getPaint().setFakeBoldText(false);
            titleView.setTextColor(itemView.getContext().getResources().getColor(R.color.primary_black));
            orderNumberView.setTextColor(itemView.getContext().getResources().getColor(R.color.gray_bfc8d1));
        }
    }

    /**
     * 录播，播放动画显示、未显示
     */
    private void updatePlayingState(LessonRecordViewHolder holder, DBScheduleLesson dbScheduleLesson, String indexStr, boolean isPlaying) {
        // The selected state marks the status text while playing; showPlayIcon then decides what
        // is visible.
        holder.playStatusView.setSelected(isPlaying);
        if (isPlaying) {
            holder.showPlayIcon(true);
        } else {
            holder.showPlayIcon(false);
        }
    }

    private void setDownloadStatus(LessonRecordViewHolder holder, int downloadStatus) {
        String downloadStatusMsg = null;
        // Codes 2, 3, 4 and 192 map to "downloading", and 5 and 200 map to "downloaded". Any other
        // code leaves the message null, which TextUtils.isEmpty counts as empty, so the label is
        // hidden.
        switch (downloadStatus) {
            case 2:
            case 3:
            case 4:
            case 192:
                downloadStatusMsg = "下载中";
                break;
            case 5:
            case 200:
                downloadStatusMsg = "已下载";
                break;
        }
        if (TextUtils.isEmpty(downloadStatusMsg)) {
            holder.downloadStatusView.setVisibility(View.GONE);
        } else {
            holder.downloadStatusView.setText(downloadStatusMsg);
            holder.downloadStatusView.setVisibility(View.VISIBLE);
        }
    }


    public void showPlayIcon(boolean showing) {
        if (showing) {
            // The text status is hidden in both branches; showing swaps in the icon, while hiding
            // touches only visibility.
            playStatusView.setVisibility(View.GONE);
            playStatusIcon.setVisibility(View.VISIBLE);
            // Loads the playing resource through Glide into the icon each time the icon is shown.
            Glide.with(playStatusIcon.getContext()).load(Integer.valueOf(R.mipmap.sc_mp3_playing_ic)).into(playStatusIcon);
        } else {
            playStatusView.setVisibility(View.GONE);
            playStatusIcon.setVisibility(View.GONE);
        }
    }


    private void applyTitleHighlight(Context context, LessonRecordViewHolder holder, boolean isPlaying, int learnState) {
        // The highlight depends only on isPlaying; callers pass a different flag depending on the
        // lesson type.
        if (isPlaying) {
            holder.setTitleHighlight(true);
        } else {
            holder.setTitleHighlight(false);
        }
    }

    /**
     * 绑定直播课
     */
    public void bindLiveLesson(Context context, int lastPosition, boolean isPlaying, LessonRecordViewHolder holder, boolean showRecentlyStudied, DBScheduleLesson dbScheduleLesson, View.OnClickListener mPlayLiveLessonClickListener) {
        // Live rows never show download or homework labels.
        holder.downloadStatusView.setVisibility(View.GONE);
        // 隐藏作业按钮显示
        holder.homeworkView.setVisibility(View.GONE);

        holder.setTypeLabel(2);

        holder.setOrderNumber2(formatIndex(lastPosition));
        // Set as plain text, so a live row's title never carries the "new" or "last studied"
        // badge.
        holder.titleView.setText(dbScheduleLesson.getName());
        // The start shows month, day and time, and the end shows only time, joined by a dash
        // below.
        String startTime = monthDayTimeFormat.format(new Date(dbScheduleLesson.getStartTime()));
        String endTime = timeFormat.format(new Date(dbScheduleLesson.getEndTime()));
        holder.durationView.setVisibility(View.VISIBLE);
        holder.durationView.setText(startTime + "-" + endTime);

        //直播课已学完时，回放也标记为已学完
        if(dbScheduleLesson.getStudyProgress()==1 && dbScheduleLesson.getPlaybackVideoList()!=null && dbScheduleLesson.getPlaybackVideoList().size()>0){
            for(DBScheduleLesson playBack :dbScheduleLesson.getPlaybackVideoList()){
                if(playBack.getStudyProgress()!=1){
                    playBack.setStudyProgress(1);
                }
            }
        }


        //根据当前时间判断直播课状态
        long currentTime = System.currentTimeMillis();
        // The state is picked by comparing now with bounds that LiveTimeUtils derives from the
        // start and end times. Before the start bound, the play views are hidden and the progress
        // icon is not updated.
        if(currentTime<LiveTimeUtils.getPlaybackStartTime(dbScheduleLesson.getStartTime())){  //未开课
            holder.showPlayIcon(false);
        }else if(currentTime> LiveTimeUtils.getPlaybackEndTime(dbScheduleLesson.getEndTime())){ //直播结束
            holder.playStatusView.setSelected(false);
            if(dbScheduleLesson.getStudyProgress()==1){
                holder.setVideoStatusIcon(1);
            }else{
                holder.setVideoStatusIcon(-1);
            }

            // When playback videos exist, only the status text is hidden, and the play icon keeps
            // whatever visibility it had before.
            if(dbScheduleLesson.getPlaybackVideoList()!=null && dbScheduleLesson.getPlaybackVideoList().size()>0){
                holder.playStatusView.setVisibility(View.GONE);
            }else{
                holder.showPlayIcon(false);
            }

        }else{ //直播课上课中
            // Between the two bounds, the live text replaces the play icon; the progress icon
            // keeps its previous image.
            holder.showLiveStatus(true);
        }

        // Live rows highlight on the recently-studied flag rather than on a playing flag.
        if (showRecentlyStudied) {
            applyTitleHighlight(context, holder, true, dbScheduleLesson.getStudyProgress());
        } else {
            applyTitleHighlight(context, holder, false, dbScheduleLesson.getStudyProgress());
        }
        updateDividerVisibility(holder);
    }

    private void updateDividerVisibility(LessonRecordViewHolder holder) {
        // The zero divider mirrors the duration, and the second divider mirrors the homework
        // label; the first divider is not touched here.
        if (holder.durationView.getVisibility() == View.VISIBLE) {
            holder.zeroDivideView.setVisibility(View.VISIBLE);
        } else {
            holder.zeroDivideView.setVisibility(View.GONE);
        }
        holder.downloadStatusView.getVisibility();
        if (holder.homeworkView.getVisibility() == View.VISIBLE) {
            holder.secondDivideView.setVisibility(View.VISIBLE);
        } else {
            holder.secondDivideView.setVisibility(View.GONE);
        }
    }

    public void showLiveStatus(boolean empty) {
        // Only true changes anything; false leaves the status views as they were.
        if (empty) {

            playStatusView.setVisibility(View.VISIBLE);
            playStatusIcon.setVisibility(View.GONE);
            playStatusView.setText("直播中");
        }
    }

    public void setTitleWithBadge(String title, boolean isUpdateLesson, boolean showRecentlyStudied) {
        // Builds the text as one space carrying the tag span, one plain spacing space, then the
        // title. With a badge, the span covers index 0 to 1 and the title starts at index 2.
        SpannableStringBuilder s = new SpannableStringBuilder();
        if (isUpdateLesson) {
            int startIdx = s.length();
            int imgEndIdx = startIdx;
            s.append(" ");
            imgEndIdx++;
            Context context = itemView.getContext();

            // The "new" tag passes 0 where the "last studied" tag passes a background colour
            // resource, and it uses the same colour resource for its last two colour arguments.
            RoundTagSpan roundTagSpan = new RoundTagSpan(context, 0,"新",
                    +DensityUtils.dp2px(itemView.getContext(), 16), R.color.sc_new_course_text_color, R.color.sc_new_course_text_color);
            roundTagSpan.setRightMarginDpValue(2);
            roundTagSpan.setRadius(DensityUtils.dp2px(itemView.getContext(), 3));
            // The exclusive-exclusive flag keeps text inserted at the span's edges out of the tag.
            s.setSpan(roundTagSpan, startIdx, imgEndIdx, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            s.append(" ");
        } else if (showRecentlyStudied) {
            int startIdx = s.length();
            int imgEndIdx = startIdx;
            s.append(" ");
            imgEndIdx++;
            Context context = itemView.getContext();

            // The "last studied" tag passes white as its final colour argument, unlike the "new"
            // tag.
            RoundTagSpan roundTagSpan = new RoundTagSpan(context, R.color.sc_last_study_bg_color,"上次学到",
                    +DensityUtils.dp2px(itemView.getContext(), 16), R.color.sc_last_study_text_color, Color.WHITE);

            roundTagSpan.setRightMarginDpValue(2);
            roundTagSpan.setRadius(DensityUtils.dp2px(itemView.getContext(), 3));
            s.setSpan(roundTagSpan, startIdx, imgEndIdx, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            s.append(" ");
        }
        // A null or empty title appends nothing, so only the badge spaces remain.
        s.append(TextUtils.isEmpty(title) ? "" : title);
        titleView.setText(s);
    }

    public void setProgressClickListener(Context context,int status,Object value){
        String content = "";
        // Statuses -1, 0 and 1 map to not started, learning and finished; any other status leaves
        // an empty prefix.
        switch (status){
            case -1:
                content = "未开始";
                break;
            case 0:
                content = "学习中";
                break;
            case 1:
                content = "已学完";
                break;
        }
        final String statusText = content;
       // Each call replaces the icon's click listener. The toast joins the status text, the value
       // and a literal percent sign, e.g. status 0 with value 40 gives the learning text followed
       // by "40%".
       progressIcon.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               ToastUtil.showSimpleMessage(context
                       , String.format("%s%s%%",statusText, value)
               );

           }
       });
    }

    public void setOrderNumber(String order) {
        if (!TextUtils.isEmpty(order)) {
            orderNumberView.setVisibility(View.VISIBLE);
            orderNumberView.setText(order);
        } else {
            //NOTE:为了同一层级的对齐，这里需要隐藏
            orderNumberView.setVisibility(View.INVISIBLE);
        }
    }

    public void setOrderNumber2(String order) {
        if (!TextUtils.isEmpty(order)) {
            orderNumberView.setVisibility(View.VISIBLE);
            orderNumberView.setText(order);
        } else {
            //NOTE:为了同一层级的对齐，这里需要隐藏
            orderNumberView.setVisibility(View.INVISIBLE);
        }
    }

    public void setVideoStatusIcon(int studyProgress) {
        // Values other than -1, 0 and 1 leave the previous image in place, which may belong to an
        // earlier lesson bound to this row.
        switch (studyProgress) {
            case -1:
                //①未开始类型：未开始  -1
                progressIcon.setImageResource(R.drawable.study_center_ic_video_not_start);
                break;
            case 0:
                //②学习中类型：未完成  0
                progressIcon.setImageResource(R.drawable.study_center_ic_video_learning);
                break;
            case 1:
                //③已学完类型：已完成 1
                progressIcon.setImageResource(R.drawable.study_center_ic_video_completed);
                break;
        }
    }


    public boolean isNotUploaded(int lessonLType) {
        // 5 is the same not-uploaded type that setTypeLabel labels and that hides the duration.
        if (lessonLType == 5) {
            return true;
        } else {
            return false;
        }
    }
}
