/*
 * Keeps whether the teacher's tab is enabled, as the TeacherInfo component. It starts enabled, and
 * the launcher can change it through setTeacherTabEnable.
 */
package com.zaltenex.edu.components.teacherinfo;

import com.zaltenex.edu.core.component.BaseComponent;
import com.zaltenex.edu.framework.component.ComponentType;

/**
 * The teacher's profile; the launcher decides whether its tab shows.
 */
public class TeacherInfoComponent extends BaseComponent {
    /**
     * True until setTeacherTabEnable(false) is called.
     */
    private boolean teacherTabEnable = true;

    public void setTeacherTabEnable(boolean teacherTabEnable) {
        this.teacherTabEnable = teacherTabEnable;
    }

    @Override
    public ComponentType getType() {
        return ComponentType.TeacherInfo;
    }
}
