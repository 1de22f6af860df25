/*
 * Keeps the room's class schedule and notice and serves them as the ClassInfoProvider. Calling
 * refresh posts both again on the default EventBus, so views that show them can redraw from the
 * values held now.
 */
package com.zaltenex.edu.components.notice;

import com.zaltenex.edu.core.component.BaseComponent;
import com.zaltenex.edu.feature.notice.event.ClassListEvent;
import com.zaltenex.edu.feature.notice.event.NoticeEvent;
import com.zaltenex.edu.framework.component.ComponentType;
import com.zaltenex.edu.service.classinfo.ClassInfoProvider;
import com.zaltenex.liveclass.ClassItem;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * The room's notice and the class's schedule, which the teacher publishes; empty until the room
 * sends them.
 */
public class NoticeComponent extends BaseComponent implements ClassInfoProvider {
    private List<ClassItem> classList = new ArrayList<>();
    /**
     * Starts as an empty string rather than null, so getNotice and the first NoticeEvent carry
     * text a view can show directly.
     */
    private String notice = "";

    @Override
    public void refresh() {
        // Posts the list object itself, so subscribers receive the same list that getClassList
        // returns. The schedule is posted before the notice.
        EventBus.getDefault().post(new ClassListEvent(classList));
        EventBus.getDefault().post(new NoticeEvent(notice));
    }

    @Override
    public List<ClassItem> getClassList() {
        return classList;
    }

    @Override
    public String getNotice() {
        return notice;
    }


    @Override
    public ComponentType getType() {
        return ComponentType.Notice;
    }
}
