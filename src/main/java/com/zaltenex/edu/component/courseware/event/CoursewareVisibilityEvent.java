/*
 * Carries the combined "courseware active and has files" value that CoursewareComponent posts when
 * it changes.
 */
package com.zaltenex.edu.component.courseware.event;

import com.zaltenex.edu.base.event.BaseEvent;

// 课件能力事件
public class CoursewareVisibilityEvent extends BaseEvent {
    boolean visible;

    public CoursewareVisibilityEvent(boolean visible) {
        this.visible = visible;
    }

    public boolean getVisible() {
        return visible;
    }
}
