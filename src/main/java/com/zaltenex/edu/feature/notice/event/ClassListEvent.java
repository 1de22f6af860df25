package com.zaltenex.edu.feature.notice.event;

import com.zaltenex.liveclass.ClassItem;

import java.util.List;

/**
 * The class's schedule, as the room sent it.
 */
public class ClassListEvent {
    private final List<ClassItem> classList;

    public ClassListEvent(List<ClassItem> classList) {
        this.classList = classList;
    }

    public List<ClassItem> getClassList() {
        return classList;
    }
}
