/*
 * Binds leaf lesson rows (LessonItem) under view type 3, using the same lesson layout and
 * view-holder tag scheme as RelatedLessonProvider. convert derives playing and highlight flags
 * from CourseScheduleStageDetailActivity and picks a group-end or white background from
 * lastInGroup. It passes everything to bindPlaybackLesson and then indents the top line view. Row
 * clicks go to the item's click callback, and the content view gets the item's click listener with
 * the lesson as its tag.
 */
package com.zaltenex.newclass.studycenter.courseschedule.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velrono.data.db.entity.DBScheduleLesson;
import com.zaltenex.newclass.studycenter.courseschedule.CourseScheduleStageDetailActivity;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.studycenter.R;

import org.jetbrains.annotations.NotNull;

public class SimpleLessonProvider extends com.chad.library.adapter.base.provider.BaseNodeProvider {

    /**
     * Must differ from the other providers' types (1 and 2), because the adapter routes each node
     * to a provider by this value.
     */
    public static final int TYPE_LESSON = 3;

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
        LessonRecordViewHolder lessonRecordViewHolder = new LessonRecordViewHolder(helper.itemView);
        // convert casts this tag back to LessonRecordViewHolder, so every view this provider
        // creates must store one here.
        helper.itemView.setTag(R.id.binding_id, lessonRecordViewHolder);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, com.chad.library.adapter.base.entity.node.BaseNode data) {
        LessonItem lessonItem = (LessonItem) data;
        DBScheduleLesson lesson = lessonItem.getLesson();
        LessonRecordViewHolder viewHolder = (LessonRecordViewHolder) helper.itemView.getTag(R.id.binding_id);

        boolean isPlaying = false;
        boolean isHighLight = false;
        if (helper.itemView.getContext() instanceof CourseScheduleStageDetailActivity) {
            CourseScheduleStageDetailActivity activity = (CourseScheduleStageDetailActivity) helper.itemView.getContext();

            int stageProgress = activity.getCurrentLessonId();
            int playingLessonId = activity.getPlayingLessonId();
            int lessonStage = activity.getPlayingRelationId();

            // This rule differs from RelatedLessonProvider's. The row is playing when the player
            // matches its lesson and relation id, and the activity's current id is either 0 or
            // below or equal to this lesson's id. For example, with lesson 12 playing, current ids
            // of 0 and 12 give true, while 30 gives false.
            if (playingLessonId > 0 && playingLessonId == lesson.getLessonId() && lessonStage == lesson.getRelationId()) {
                if (stageProgress > 0 && stageProgress != lesson.getLessonId()) {
                    isPlaying = false;
                } else {
                    isPlaying = true;
                }
            }

            int playingBarrageKey = activity.getLastLessonId();
            int playingBarrageType = activity.getLastRelationId();
            // The highlight is set from the activity's last lesson and relation ids, independently
            // of the playing flag.
            if (playingBarrageKey > 0 && playingBarrageKey == lesson.getLessonId() && playingBarrageType == lesson.getRelationId()) {
                isHighLight = true;
            }
        }


        if (lessonItem.isLastInGroup()) {
            viewHolder.rootLayout.setBackgroundResource(R.drawable.cspro_bg_study_log_group_end);
        } else {
            viewHolder.rootLayout.setBackgroundColor(Color.WHITE);
        }
        // The last argument is true only when the related lesson's work id is above 0.
        // getRelatedLesson must therefore be non-null here.
        viewHolder.bindPlaybackLesson(getContext(), viewHolder, lesson, lessonItem.getPosition(), isPlaying, isHighLight, lessonItem.isHighlighted(), lessonItem.getRelatedLesson().getLessonWorkId() > 0);

        ViewGroup.MarginLayoutParams topLineViewLayoutParams =
                (ViewGroup.MarginLayoutParams) viewHolder.topLineView.getLayoutParams();
        topLineViewLayoutParams.leftMargin =
                DensityUtils.dip2px(viewHolder.itemView.getContext(), 36.0F);
        viewHolder.topLineView.setLayoutParams(topLineViewLayoutParams);

        // The lesson rides on the view's tag so the item's click listener can read it back from
        // the clicked view.
        viewHolder.homeworkClickView.setTag(lesson);
        viewHolder.homeworkClickView.setOnClickListener(lessonItem.getClickListener());
    }

    @Override
    public void onClick(@NotNull BaseViewHolder helper, @NotNull View view, com.chad.library.adapter.base.entity.node.BaseNode data, int position) {
        LessonItem lessonItem = (LessonItem) data;
        // Forwards the view, the node and its position to the item's callback. When no callback is
        // set, the click is dropped.
        if (lessonItem.getClickCallback() != null) {
            lessonItem.getClickCallback().onItemClick(view, data, position);
        }
    }
}
