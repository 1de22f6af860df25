package com.zaltenex.edu;

/**
 * Ids the live class session uses: the role of a user in the room (normal student, teacher,
 * assistant) and the app the teacher has put on the main slot (student board, desk share,
 * camera).
 */
public interface RoleType {
    int NORMAL = 0;
    int TEACHER = 1;
    int ASSISTANT = 2;
    int STUDENT = 3;
    int DESK_SHARE = 4;
    int CAMERA = 5;
}
