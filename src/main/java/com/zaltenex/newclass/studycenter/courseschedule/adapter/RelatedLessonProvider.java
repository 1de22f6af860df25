/*
 * Binds expandable lesson rows (ExpandableLessonItem) in the course schedule tree under view type
 * 2, using the shared lesson layout. onViewHolderCreated builds one LessonRecordViewHolder per row
 * view and keeps it as a view tag, which convert fetches on every bind. convert reads the playing
 * and last-viewed lesson from CourseScheduleStageDetailActivity when the row sits in one. It then
 * dispatches on the lesson's relation type to a bind method and picks a background from the
 * progress state and the expanded flag. Row clicks go to the item's click callback.
 */
package com.zaltenex.newclass.studycenter.courseschedule.adapter;

import android.graphics.Color;
import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velrono.data.db.entity.DBScheduleLesson;
import com.zaltenex.newclass.studycenter.courseschedule.CourseScheduleStageDetailActivity;
import com.lorlanex.android.studycenter.R;
import com.lorlanex.android.studycenter.binding.CourseScheduleItemLessonBinding;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class RelatedLessonProvider extends com.chad.library.adapter.base.provider.BaseNodeProvider {

    /**
     * The adapter picks a provider by this value, so it must differ from StageItemProvider's 1 and
     * SimpleLessonProvider's 3.
     */
    public static final int TYPE_LESSON = 2;

    /*
     * 下拉图标旋转 payload
     */
    private final int rotatePayload = 110;

    @Override
    public int getItemViewType() {
        return TYPE_LESSON;
    }

    @Override
    public int getLayoutId() {
        return R.layout.course_schedule_item_lesson;
    }

    @Override
    public void onViewHolderCreated(@NotNull BaseViewHolder helper, int viewType) {
        super.onViewHolderCreated(helper, viewType);
        CourseScheduleItemLessonBinding itemLessonBinding = CourseScheduleItemLessonBinding.bind(helper.itemView);
        LessonRecordViewHolder lessonRecordViewHolder= new LessonRecordViewHolder(helper.itemView);
        // convert and applyExpandState cast this tag back to LessonRecordViewHolder, so the key
        // must hold that type for every view this provider creates.
        helper.itemView.setTag(R.id.binding_id, lessonRecordViewHolder);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, com.chad.library.adapter.base.entity.node.BaseNode data) {
        ExpandableLessonItem lessonItem = (ExpandableLessonItem) data;
        DBScheduleLesson lesson = lessonItem.getLesson();
        LessonRecordViewHolder viewHolder = (LessonRecordViewHolder) helper.itemView.getTag(R.id.binding_id);

        // These defaults stay in place when the row's context is not the detail activity: nothing
        // counts as playing or highlighted, and the current lesson id is -1.
        int stageProgress = -1; // 默认的播放id
        boolean isPlaying = false;
        boolean isHighLight = false;
        if (helper.itemView.getContext() instanceof CourseScheduleStageDetailActivity) {
            CourseScheduleStageDetailActivity activity = (CourseScheduleStageDetailActivity) helper.itemView.getContext();

            stageProgress = activity.getCurrentLessonId();
            int playingLessonId = activity.getPlayingLessonId();
            int lessonStage = activity.getPlayingRelationId();

            // isPlaying表示课件是否在播放
            if (playingLessonId > 0 && playingLessonId == lesson.getLessonId() && lessonStage == lesson.getRelationId()) {
                if (stageProgress <= 0) {
                    isPlaying = true;
                } else {
                    isPlaying = false;
                }
            }

            int playingBarrageKey = activity.getLastLessonId();
            int playingBarrageType = activity.getLastRelationId();
            // Highlighting is worked out independently of playing: a row is highlighted when it
            // matches the activity's last lesson id and relation id, with the id above 0.
            if (playingBarrageKey > 0 && playingBarrageKey == lesson.getLessonId() && playingBarrageType == lesson.getRelationId()) {
                isHighLight = true;
            }
        }

        // Rows with a null relation type skip all type-specific binding and background choice, so
        // only the order label below is set for them.
        if(lesson.getRelationType() != null){
            int childrenCount = getAdapter() != null ?  getAdapter().getItemCount() : 0;

            if (lesson.getRelationType().equals("video_ware")) {

                viewHolder.bindRecordedLesson(getContext(), viewHolder, lesson, lessonItem.getProgressState(), isPlaying, isHighLight);
                // The lesson is set as the tag so the content click listener can read it from the
                // clicked view.
                viewHolder.homeworkClickView.setTag(lesson);
                viewHolder.homeworkClickView.setOnClickListener(lessonItem.getContentClickListener());
                // 设置数据条目背景
                if (lessonItem.getProgressState() == 1 && lessonItem.isExpanded()) {//展开
                    viewHolder.rootLayout.setBackgroundResource(R.drawable.shape_white_round_5dp);
                } else if (lessonItem.getProgressState() == 1 && !lessonItem.isExpanded()) {//未展开
                    viewHolder.rootLayout.setBackgroundResource(R.drawable.cspro_bg_study_log_group_start);
                } else if (lessonItem.isExpanded()) {//展开
                    viewHolder.rootLayout.setBackgroundResource(R.drawable.cspro_bg_study_log_group_end);
                } else {
                    viewHolder.rootLayout.setBackgroundColor(Color.WHITE);
                }
            } else if(lesson.getRelationType().equals("live_lesson")) {

                // Live rows also count as playing when this lesson is the activity's current
                // lesson, overriding the earlier result. For example, with a current id of 30 and
                // a lesson id of 30, the row is playing whatever the player reports.
                isPlaying = lesson.getLessonId() == stageProgress ? true : isPlaying;
                viewHolder.bindLiveLesson(getContext(), lessonItem.getProgressState(), lessonItem.isExpanded(), viewHolder, isPlaying, lesson, lessonItem.getExpandClickListener());
                // 设置数据条目背景
                if (lessonItem.getProgressState() == 1 && lessonItem.isExpanded()) {//展开
                    viewHolder.rootLayout.setBackgroundResource(R.drawable.shape_white_round_5dp);
                } else if (lessonItem.getProgressState() == 1 && !lessonItem.isExpanded()) {//未展开
                    viewHolder.rootLayout.setBackgroundResource(R.drawable.cspro_bg_study_log_group_start);
                } else if (lessonItem.isExpanded()) {//展开
                    viewHolder.rootLayout.setBackgroundResource(R.drawable.cspro_bg_study_log_group_end);
                } else {
                    viewHolder.rootLayout.setBackgroundColor(Color.WHITE);
                }
            } else if(lesson.getRelationType().equals("test_paper")) {
                // Exam rows get the same playing and highlight flags as recorded rows, but no
                // content click listener is attached here.
                viewHolder.bindExamLesson(getContext(), viewHolder, lesson, lessonItem.getProgressState(), isPlaying, isHighLight);

                // 设置数据条目背景
                if (lessonItem.getProgressState() == 1 && lessonItem.isExpanded()) {//展开
                    viewHolder.rootLayout.setBackgroundResource(R.drawable.shape_white_round_5dp);
                } else if (lessonItem.getProgressState() == 1 && !lessonItem.isExpanded()) {//未展开
                    viewHolder.rootLayout.setBackgroundResource(R.drawable.cspro_bg_study_log_group_start);
                } else if (lessonItem.isExpanded()) {//展开
                    viewHolder.rootLayout.setBackgroundResource(R.drawable.cspro_bg_study_log_group_end);
                } else {
                    viewHolder.rootLayout.setBackgroundColor(Color.WHITE);
                }
            }
        }

        int childrenCount = lessonItem.getChildNode() != null ? lessonItem.getChildNode().size() : 0;
        applyExpandState(helper, data, false);

        // The order label comes from progressState, not from the item's index.
        viewHolder.setOrderNumber2(padTwoDigits(lessonItem.getProgressState()));
    }

    /**
     * Any number up to 9 gets a leading zero, so 3 becomes "03" and 0 becomes "00". A negative
     * number such as -1 becomes "0-1". Numbers from 10 up, such as 12, are returned as is.
     */
    private String padTwoDigits(int number) {
        if (number > 9) {
            return String.valueOf(number);
        }

        return "0" + number;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, com.chad.library.adapter.base.entity.node.BaseNode data, @NotNull List<?> payloads) {
        // 局部刷新图标方向
        for (Object payload : payloads) {
            // Each matching payload in the list calls applyExpandState once with animation, so
            // repeated payloads repeat the call.
            if (payload instanceof Integer && (Integer) payload == rotatePayload) {
                applyExpandState(helper, data, true);
            }
        }
    }

    private void applyExpandState(BaseViewHolder helper, com.chad.library.adapter.base.entity.node.BaseNode data, boolean animate) {
        ExpandableLessonItem lessonItem = (ExpandableLessonItem) data;
        LessonRecordViewHolder itemLessonBinding = (LessonRecordViewHolder) helper.itemView.getTag(R.id.binding_id);
        lessonItem.isExpanded();
    }

    @Override
    public void onClick(@NotNull BaseViewHolder helper, @NotNull View view, com.chad.library.adapter.base.entity.node.BaseNode data, int position) {
        ExpandableLessonItem lessonItem = (ExpandableLessonItem) data;
        if (lessonItem.getLesson().getRelationType() != null) {
            int childrenCount = lessonItem.getChildNode() != null ? lessonItem.getChildNode().size() : 0;
        }

        // Forwards the clicked view, the node and its adapter position. When no callback is set,
        // the click is dropped.
        if (lessonItem.getClickCallback() != null) {
            lessonItem.getClickCallback().onItemClick(view, data, position);
        }
    }
}
