/*
 * Sets up a BaseNodeAdapter whose rows are a tree of BaseNode items. getItemType maps each node
 * class to a view type, and the providers added in the constructors draw those types. Both
 * constructors add the same three providers in the same order and build the same date formats;
 * only the Context overload stores the context. setData, setSelectedPosition and setListener only
 * store their values in fields; rows come from the nodes handed to the base adapter.
 */
package com.zaltenex.newclass.studycenter.coursedetail.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.velrono.data.server.entity.CourseLiveDetail;
import com.zaltenex.newclass.studycenter.courseschedule.adapter.CourseScheduleHomeworkItem;
import com.zaltenex.newclass.studycenter.courseschedule.adapter.CourseScheduleHomeworkProvider;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class CourseLiveListNewAdapter extends BaseNodeAdapter {

    public static final int ITEM_TYPE_HEADER = 0;
    public static final int ITEM_TYPE_CONTENT = 1;

    private Context context;

    private List<CourseLiveDetail> data = new ArrayList<>();

    private int selectedGroup = -1;
    private int selectedChild = -1;

    private CourseLiveNewListAdapter.LiveItemListener listener;

    private SimpleDateFormat dateTimeFormat;
    private SimpleDateFormat timeFormat;
    private SimpleDateFormat dotDateTimeFormat;

    public CourseLiveListNewAdapter() {
        addNodeProvider(new CourseRecordTypeOneProvider());
        addNodeProvider(new CourseRecordTypeThreeProvider());
        addNodeProvider(new CourseScheduleHomeworkProvider());
        dateTimeFormat = new SimpleDateFormat("MM月dd日 HH:mm");
        timeFormat = new SimpleDateFormat("HH:mm");
        dotDateTimeFormat = new SimpleDateFormat("MM.dd HH:mm");
    }

    public int getSelectedChild() {
        return selectedChild;
    }

    public int getSelectedGroup() {
        return selectedGroup;
    }

    @Override
    protected int getItemType(@NotNull List<? extends BaseNode> list, int i) {
        BaseNode item = list.get(i);
        if (item instanceof StageLiveMultiItem) {
            return CourseLiveListNewAdapter.ITEM_TYPE_CONTENT;
        } else if (item instanceof LessonRecordItem) {
            return 3;
        } else if (item instanceof CourseScheduleHomeworkItem) {
            return 4;
        }
        return -1;
    }

    public void setSelectedPosition(int groupPosition, int childPosition) {
        this.selectedGroup = groupPosition;
        this.selectedChild = childPosition;
    }

    /**
     * Copies into the existing list, so a null argument leaves it empty and later changes to the
     * caller's list are not seen.
     */
    public void setData(List<CourseLiveDetail> data) {
        this.data.clear();
        if (data != null) {
            this.data.addAll(data);
        }
    }

    public void setListener(CourseLiveNewListAdapter.LiveItemListener listener) {
        this.listener = listener;
    }

    /**
     * This constructor sets the formats and the context. Like the no-argument constructor,
     * it passes the same providers to addNodeProvider.
     */
    public CourseLiveListNewAdapter(Context context) {
        addNodeProvider(new CourseRecordTypeOneProvider());
        addNodeProvider(new CourseRecordTypeThreeProvider());
        addNodeProvider(new CourseScheduleHomeworkProvider());
        dateTimeFormat = new SimpleDateFormat("MM月dd日 HH:mm");
        timeFormat = new SimpleDateFormat("HH:mm");
        dotDateTimeFormat = new SimpleDateFormat("MM.dd HH:mm");
        this.context = context;
    }

}
