/*
 * Displays a course schedule as an expandable tree in a vertical RecyclerView backed by
 * ScheduleAdapter. The static buildItems turns a CourseScheduleInfo into StageGroupItem, StageItem
 * and LessonItem nodes, then decides which nodes start expanded. Callers pass that result to
 * setData, which only forwards it to the adapter created in init.
 */
package com.zaltenex.newclass.mall.goodsdetail.courseschedule.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.velrono.data.courseschedule.entity.CourseScheduleInfo;
import com.velrono.data.courseschedule.entity.ScheduleLesson;
import com.velrono.data.courseschedule.entity.StageDetailInfo;
import com.velrono.data.courseschedule.entity.StageGroupInfo;
import com.zaltenex.newclass.mall.goodsdetail.courseschedule.item.LessonItem;
import com.zaltenex.newclass.mall.goodsdetail.courseschedule.item.ScheduleAdapter;
import com.zaltenex.newclass.mall.goodsdetail.courseschedule.item.StageGroupItem;
import com.zaltenex.newclass.mall.goodsdetail.courseschedule.item.StageItem;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetailScheduleListView extends RecyclerView {
    private ScheduleAdapter adapter;

    public GoodsDetailScheduleListView(@NonNull Context context) {
        super(context);
        init();
    }

    public GoodsDetailScheduleListView(@NonNull Context context,
                                       @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GoodsDetailScheduleListView(@NonNull Context context,
                                       @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * 将统一的课表的新结构映射为适配器数据，在原来 stage 的前面加了一层分段标题
     */
    public static List<BaseNode> buildItems(CourseScheduleInfo info) {
        // Stays null when info has no stage groups (null or empty), so the method returns null
        // rather than an empty list. Info itself must not be null.
        List<BaseNode> items = null;
        if (info.getStageGroups() != null && info.getStageGroups().size() > 0) {
            items = new ArrayList<>();
            for (int i = 0; i < info.getStageGroups().size(); i++) {
                // 第一层数据为分段，所以直接全局转换一层数据
                StageGroupInfo stageGroupInfo = info.getStageGroups().get(i);
                // isGroup 为 0 时，以分段节点包装其下的阶段
                if (stageGroupInfo.getIsGroup() == 0) {
                    // Created even when the group has no stages, so such a group still appears as
                    // an expanded StageGroupItem with no children.
                    List<BaseNode> children = new ArrayList<>();
                    if (stageGroupInfo.getStages() != null && stageGroupInfo.getStages().size() > 0) {
                        for (int stageIndex = 0;stageIndex < stageGroupInfo.getStages().size();stageIndex++) {
                            StageDetailInfo stageDetailInfo = stageGroupInfo.getStages().get(stageIndex);
                            BaseExpandNode stageItem;
                            if (stageDetailInfo.getLessons() != null && stageDetailInfo.getLessons().size() > 0) {
                                List<BaseNode> lessons = new ArrayList<>(stageDetailInfo.getLessons().size());
                                for (int j = 0 ; j < stageDetailInfo.getLessons().size() ; j++) {
                                    ScheduleLesson item = stageDetailInfo.getLessons().get(j);
                                    // Lessons take the category id of the whole schedule, and
                                    // their index restarts in each stage: lessons A, B, C of any
                                    // stage get 1, 2, 3.
                                    LessonItem lesson = new LessonItem(item);
                                    lesson.setCategoryId(info.getCategoryId());
                                    // Index 值从 1 开始
                                    lesson.setIndex(j + 1);
                                    lessons.add(lesson);
                                }
                                stageItem = new StageItem(lessons, stageDetailInfo);
                            } else {
                                // A stage without lessons still gets a node, built with null
                                // instead of a lesson list.
                                stageItem = new StageItem(null, stageDetailInfo);
                            }
                            // Every stage starts collapsed here; only the pass at the end of this
                            // method may open one.
                            stageItem.setExpanded(false);
                            children.add(stageItem);

                        }
                    }
                    BaseExpandNode item = new StageGroupItem(children, stageGroupInfo);
                    // 分段默认展开
                    item.setExpanded(true);
                    items.add(item);
                } else {
                    // 否则直接把其下的阶段加入顶层
                    if (stageGroupInfo.getStages() != null && stageGroupInfo.getStages().size() > 0) {
                        // Uses the same stage and lesson mapping as the group branch, but each
                        // StageItem goes straight into items, so groups and bare stages can
                        // alternate at the top level.
                        for (int stageIndex = 0;stageIndex < stageGroupInfo.getStages().size();stageIndex++) {
                            StageDetailInfo stageDetailInfo = stageGroupInfo.getStages().get(stageIndex);
                            BaseExpandNode stageItem;
                            if (stageDetailInfo.getLessons() != null && stageDetailInfo.getLessons().size() > 0) {
                                List<BaseNode> lessons = new ArrayList<>(stageDetailInfo.getLessons().size());
                                for (int j = 0 ; j < stageDetailInfo.getLessons().size() ; j++) {
                                    ScheduleLesson item = stageDetailInfo.getLessons().get(j);
                                    LessonItem lesson = new LessonItem(item);
                                    lesson.setCategoryId(info.getCategoryId());
                                    // Index 值从 1 开始
                                    lesson.setIndex(j + 1);
                                    lessons.add(lesson);
                                }
                                stageItem = new StageItem(lessons, stageDetailInfo);
                            } else {
                                stageItem = new StageItem(null, stageDetailInfo);
                            }
                            stageItem.setExpanded(false);
                            items.add(stageItem);

                        }
                    }
                }

            }
            // Items can be empty only when every stage group has a nonzero isGroup and no stages.
            if (items.size() > 0) {
                // 展开第一个有子项的节点及其第一个子项
                for (BaseNode item : items) {
                    // Example: for items [group with no stages, group with two stages, group with
                    // one stage], the first is skipped, the second stays expanded and its first
                    // stage is opened, and the third keeps its defaults.
                    if (item.getChildNode() != null && item.getChildNode().size() > 0) {
                        ((BaseExpandNode) item).setExpanded(true);
                        BaseExpandNode child = (BaseExpandNode) item.getChildNode().get(0);
                        // A first child whose getChildNode() is null, such as a stage built
                        // without lessons, is left collapsed.
                        if (child.getChildNode() != null) {
                            child.setExpanded(true);
                        }
                        // Only the first node with children is touched; all later nodes keep the
                        // states set above.
                        break;
                    }
                }
            }
        }
        return items;
    }

    private void init() {
        adapter = new ScheduleAdapter();
        setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        setAdapter(adapter);
        // Disabled so this list does not take part in nested scrolling with a scrolling parent.
        setNestedScrollingEnabled(false);
    }

    public void setData(List<BaseNode> data) {
        if (adapter != null) {
            adapter.setList(data);
        }
    }
}
