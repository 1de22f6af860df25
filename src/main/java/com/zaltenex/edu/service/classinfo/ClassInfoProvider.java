package com.zaltenex.edu.service.classinfo;

import com.zaltenex.liveclass.ClassItem;

import java.util.List;

/**
 * The class's schedule and notice as the room last sent them (the classroom's notice component
 * is the one).
 */
public interface ClassInfoProvider {
    /** Sends the current schedule and notice again to whoever listens. */
    void refresh();

    List<ClassItem> getClassList();

    String getNotice();
}
