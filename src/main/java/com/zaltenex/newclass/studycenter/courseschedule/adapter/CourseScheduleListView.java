/*
 * A vertical RecyclerView that owns a CourseScheduleNodeAdapter and shows a course schedule as a
 * tree of stages, lessons, playback videos and homework rows. The static builders turn database
 * stage and lesson records into adapter nodes. buildNodes builds every stage with its lessons as
 * children, and buildStageNodes builds the flat child list for one stage, with homework rows
 * included. Callers hand the result to setData, and scrollToLesson later searches the adapter's
 * data to jump to a lesson.
 */
package com.zaltenex.newclass.studycenter.courseschedule.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.velrono.data.courseschedule.entity.IntentCourseSchedule;
import com.velrono.data.db.entity.DBCourseScheduleStage;
import com.velrono.data.db.entity.DBScheduleLesson;
import com.zaltenex.newclass.mall.goodsdetail.courseschedule.item.CourseScheduleActionListener;
import com.lorlanex.android.platform.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程表列表视图
 */
public class CourseScheduleListView extends RecyclerView {

    /**
     * Created in init, which every constructor calls, so it is set before any public method runs.
     */
    private CourseScheduleNodeAdapter adapter;

    public CourseScheduleListView(@NonNull Context context) {
        super(context);
        init();
    }

    public CourseScheduleListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CourseScheduleListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        adapter = new CourseScheduleNodeAdapter();
        setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        setAdapter(adapter);
        // Turns off nested scroll dispatch so an enclosing scroll container drives scrolling.
        setNestedScrollingEnabled(false);
        addItemDecoration(new ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds 16dp above the first row and 16dp below the last. With a single row only
                // the top gap applies, because the checks are else-if. A view with no adapter
                // position (-1) gets neither gap.
                int position = parent.getChildAdapterPosition(view);
                if (position == 0) {
                    outRect.top = DensityUtils.dpToPx(parent.getContext(), 16.0F);
                } else if (position == parent.getAdapter().getItemCount() - 1) {
                    outRect.bottom = DensityUtils.dpToPx(parent.getContext(), 16.0F);
                }
            }
        });
    }

    /**
     * Walks the adapter data in order and scrolls to the first ExpandableLessonItem whose lesson
     * id matches, then stops. When nothing matches, the list does not move. Each
     * ExpandableLessonItem reached here must have a non-null lesson.
     */
    public void scrollToLesson(int lessonId) {
        for (int i = 0; i < adapter.getData().size(); i++) {
            BaseNode data = adapter.getItem(i);
            if (data instanceof ExpandableLessonItem) {
                ExpandableLessonItem item = (ExpandableLessonItem) data;
                if (item.getLesson().getLessonId() == lessonId) {
                    scrollToPosition(i);
                    return;
                }
                if (data instanceof LessonItem && ((LessonItem) data).getLesson().getLessonId() == lessonId) {
                    scrollToPosition(i);
                    return;
                }
            }
        }
    }

    /**
     * Replaces the whole list through the adapter's setList.
     */
    public void setData(List<BaseNode> stages) {
        if (adapter != null) {
            adapter.setList(stages);
        }
    }

    /**
     * Returns null for a null or empty stage list, which keeps the later ret.get(0) from running
     * on an empty list. courseSchedule must be non-null because its ids are read for every lesson.
     * Each stage becomes an ExpandableStageItem. A stage starts expanded when one of its lessons
     * or playback videos has the id given by getLastPlayLessonId.
     */
    public static List<BaseNode> buildNodes(List<DBCourseScheduleStage> stages, final IntentCourseSchedule courseSchedule, CourseScheduleActionListener lessonListener, CourseScheduleActionListener videoListener, View.OnClickListener onClickListener) {
        if (stages == null || stages.size() <= 0) return null;
        List<BaseNode> ret = new ArrayList<>(stages.size());
        for (int i = 0; i < stages.size(); i++) {
            DBCourseScheduleStage stage = stages.get(i);
            boolean expanded = false;
            ExpandableStageItem stageItem;
            if (stage.getLessons() != null && stage.getLessons().size() > 0) {
                List<BaseNode> lessons = new ArrayList<>(stage.getLessons().size());
                for (int j = 0; j < stage.getLessons().size(); j++) {
                    ExpandableLessonItem lessonItem;
                    DBScheduleLesson lesson = stage.getLessons().get(j);
                    // getRelationType must be non-null because equals is called on it. Only live
                    // lessons with at least one playback video get LessonItem children. Other
                    // lessons get an ExpandableLessonItem with no children.
                    if (lesson.getRelationType().equals("live_lesson") && lesson.getPlaybackVideoList() != null && lesson.getPlaybackVideoList().size() > 0) {
                        List<BaseNode> recordLessons = new ArrayList<>(lesson.getPlaybackVideoList().size());
                        boolean hasLastLearnVideo = false;
                        for (int k = 0; k < lesson.getPlaybackVideoList().size(); k++) {
                            DBScheduleLesson videoLesson = lesson.getPlaybackVideoList().get(k);
                            LessonItem recordLesson = new LessonItem(videoLesson, lesson);
                            recordLesson.setClickCallback(videoListener);
                            recordLesson.setClickListener(onClickListener);
                            // Positions are 1-based, and only the last video is highlighted. With
                            // three videos, positions are 1, 2 and 3, and k == 2 is highlighted.
                            recordLesson.setPosition(k + 1);
                            recordLesson.setHighlighted(k == lesson.getPlaybackVideoList().size() - 1);
                            recordLessons.add(recordLesson);
                            // A last-play id of zero or below never matches. The lesson item and
                            // its stage are then expanded only by other matches.
                            if (courseSchedule.getLastPlayLessonId() > 0 && videoLesson.getLessonId() == courseSchedule.getLastPlayLessonId()) {
                                expanded = true;
                                hasLastLearnVideo = true;
                            }
                        }
                        lessonItem = new ExpandableLessonItem(lesson, recordLessons);
                        if (hasLastLearnVideo) {
                            lessonItem.setExpanded(true);
                        }

                    } else {
                        lessonItem = new ExpandableLessonItem(lesson, null);
                        lessonItem.setExpanded(false);
                        if (courseSchedule.getLastPlayLessonId() > 0 && lesson.getLessonId() == courseSchedule.getLastPlayLessonId()) {
                            expanded = true;
                        }
                    }
                    // Every lesson in the schedule gets the same category id and category name.
                    // Only the progress state varies, counting from 1 by the lesson's index in its
                    // stage.
                    lessonItem.setIndex(courseSchedule.getCategoryId());
                    lessonItem.setDisplayTime(courseSchedule.getCategoryName());
                    lessonItem.setProgressState(j + 1);
                    lessonItem.setClickCallback(lessonListener);
                    lessonItem.setContentClickListener(onClickListener);
                    lessons.add(lessonItem);
                }
                stageItem = new ExpandableStageItem(lessons, stage);
            } else {
                // A stage without lessons still gets a node, with null children.
                stageItem = new ExpandableStageItem(null, stage);
            }
            stageItem.setExpanded(expanded);
            ret.add(stageItem);
        }
        // 如果没有一个是展开状态，默认展开第一个
        boolean hasExpanded = false;
        for (BaseNode item : ret) {
            BaseExpandNode expandableItem = (BaseExpandNode) item;
            if (expandableItem.isExpanded()) {
                hasExpanded = true;
                break;
            }
        }
        // Ensures exactly the first stage opens when no last-played match was found. For example,
        // with getLastPlayLessonId() == 0, stage 0 is expanded and the rest stay collapsed.
        if (!hasExpanded) {
            BaseExpandNode first = (BaseExpandNode) ret.get(0);
            first.setExpanded(true);
        }
        return ret;
    }

    /**
     * 构建单个阶段的 nodes
     */
    public static List<BaseNode> buildStageNodes(DBCourseScheduleStage stage, final IntentCourseSchedule courseSchedule, CourseScheduleActionListener lessonListener, CourseScheduleActionListener videoListener, View.OnClickListener onClickListener, View.OnClickListener expandListener) {
        if (stage.getLessons() != null && stage.getLessons().size() > 0) {
            List<BaseNode> lessons = new ArrayList<>(stage.getLessons().size());
            for (int j = 0; j < stage.getLessons().size(); j++) {
                ExpandableLessonItem lessonItem;
                DBScheduleLesson lesson = stage.getLessons().get(j);
                if (lesson.getRelationType().equals("live_lesson")) {
                    if (lesson.getPlaybackVideoList() != null && lesson.getPlaybackVideoList().size() > 0) {
                        List<BaseNode> recordLessons = new ArrayList<>(lesson.getPlaybackVideoList().size());
                        boolean hasLastLearnVideo = false;
                        for (int k = 0; k < lesson.getPlaybackVideoList().size(); k++) {
                            DBScheduleLesson videoLesson = lesson.getPlaybackVideoList().get(k);
                            LessonItem recordLesson = new LessonItem(videoLesson, lesson);
                            recordLesson.setClickCallback(videoListener);
                            recordLesson.setClickListener(onClickListener);
                            recordLesson.setPosition(k + 1);
                            recordLesson.setHighlighted(k == lesson.getPlaybackVideoList().size() - 1);
                            // The last playback video of every live lesson without homework is
                            // flagged last-in-group, whatever the lesson's index in the stage.
                            if (k == lesson.getPlaybackVideoList().size() - 1 && !lesson.isHasHomework()) {
                                recordLesson.setLastInGroup(true);
                            }
                            recordLessons.add(recordLesson);
                            if (courseSchedule.getLastPlayLessonId() > 0 && videoLesson.getLessonId() == courseSchedule.getLastPlayLessonId()) {
                                hasLastLearnVideo = true;
                            }
                        }
                        lessonItem = new ExpandableLessonItem(lesson, recordLessons);
                        if (hasLastLearnVideo) {
                            lessonItem.setExpanded(true);
                        }
                    } else {
                        lessonItem = new ExpandableLessonItem(lesson, null);
                        if (j == stage.getLessons().size() - 1 && !lesson.isHasHomework()) {
                            lessonItem.setLastInGroup(true);
                        }
                        lessonItem.setExpanded(false);
                    }
                    // Only live lessons receive the expand listener, whether or not they have
                    // playback videos.
                    lessonItem.setExpandClickListener(expandListener);
                } else {
                    lessonItem = new ExpandableLessonItem(lesson, null);
                    if (j == stage.getLessons().size() - 1 && !lesson.isHasHomework()) {
                        lessonItem.setLastInGroup(true);
                    }
                    lessonItem.setExpanded(false);
                }
                lessonItem.setIndex(courseSchedule.getCategoryId());
                lessonItem.setDisplayTime(courseSchedule.getCategoryName());
                lessonItem.setProgressState(j + 1);
                lessonItem.setClickCallback(lessonListener);
                lessonItem.setContentClickListener(onClickListener);
                lessons.add(lessonItem);
                if (lesson.isHasHomework()) {
                    CourseScheduleHomeworkItem homeworkItem = new CourseScheduleHomeworkItem(lesson);
                    homeworkItem.setClickListener(onClickListener);
                    // The homework row's position is one past the lesson's progress state. The
                    // lesson at j = 0 has progress 1, and its homework gets 2. The holder pads
                    // this value to two digits.
                    homeworkItem.setPosition(j + 2);
                    if (j == stage.getLessons().size() - 1) {
                        homeworkItem.setLastInGroup(true);
                    }
                    lessons.add(homeworkItem);
                }
            }
            return lessons;
        }
        return null;
    }

    /**
     * Rebinds every row without changing the node list.
     */
    public void refresh() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
