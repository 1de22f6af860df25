// Stand-in for the live class engine's chat API (com.zaltenex.im): a chat member's role, as bits.
package com.zaltenex.im.user;

public final class ImUserRoles {
    public static final int TEACHER = 1;
    public static final int MANAGER = 2;

    private ImUserRoles() {
    }

    public static boolean isTeacher(int role) {
        return (role & TEACHER) != 0;
    }

    public static boolean isManager(int role) {
        return (role & MANAGER) != 0;
    }
}
