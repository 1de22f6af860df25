package com.zaltenex.edu.component.courseware.event;

import com.zaltenex.edu.base.event.BaseEvent;

// 课件点击事件
public class CoursewareEvent extends BaseEvent {
}
