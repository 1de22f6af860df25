/*
 * Node adapter behind the course schedule list. It registers five providers and maps each node's
 * class to the view type used to find its provider. Stages map to 1, lessons to 2 or the paper
 * layout, playback videos to 3, homework rows to CourseScheduleHomeworkProvider.ITEM_TYPE, and any
 * other node to -1.
 */
package com.zaltenex.newclass.studycenter.courseschedule.adapter;

import java.util.List;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.lorlanex.android.service.locator.FeatureFlags;

import org.jetbrains.annotations.NotNull;

public class CourseScheduleNodeAdapter extends BaseNodeAdapter {

    public CourseScheduleNodeAdapter() {
        addNodeProvider(new StageItemProvider());
        addNodeProvider(new RelatedLessonProvider());
        addNodeProvider(new SimpleLessonProvider());
        addNodeProvider(new CourseScheduleHomeworkProvider());
        addNodeProvider(new CourseScheduleNodeProviderStageLessonPaper());
    }

    @Override
    protected int getItemType(@NotNull List<? extends BaseNode> list, int position) {
        BaseNode item = list.get(position);
        if (item instanceof ExpandableStageItem) {
            return 1;
        }
        if (item instanceof ExpandableLessonItem) {
            ExpandableLessonItem lessonItem = (ExpandableLessonItem) item;
            // Paper lessons use the paper provider only while the feature flag is on. Otherwise
            // the same item falls through to type 2 and renders as an ordinary lesson.
            if (lessonItem.isPaperLesson() && FeatureFlags.INSTANCE.isPaperLessonEnabled()) {
                return CourseScheduleNodeProviderStageLessonPaper.LAYOUT_ID;
            }
            return 2;
        }
        if (item instanceof LessonItem) {
            return 3;
        }
        if (item instanceof CourseScheduleHomeworkItem) {
            return CourseScheduleHomeworkProvider.ITEM_TYPE;
        }
        return -1;
    }
}
