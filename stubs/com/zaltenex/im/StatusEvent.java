// Stand-in for the live class engine's chat API (com.zaltenex.im, a native engine that no registry
// serves): a room chat's state: whether its restriction is switched on (the classroom then sends no
// discussion text), whether the user is banned, and whether the teacher is online.
package com.zaltenex.im;

public class StatusEvent {
    private final boolean enabled;
    private final boolean banned;
    private final boolean teacherOnline;

    public StatusEvent(boolean enabled, boolean banned, boolean teacherOnline) {
        this.enabled = enabled;
        this.banned = banned;
        this.teacherOnline = teacherOnline;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isBanned() {
        return banned;
    }

    public boolean isTeacherOnline() {
        return teacherOnline;
    }
}
