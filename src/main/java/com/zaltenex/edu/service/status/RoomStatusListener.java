package com.zaltenex.edu.service.status;

/**
 * Hears who is linked with the teacher (mic, camera or screen): whether anyone is, whether a
 * camera is among them, and how many they are (the classroom's goods component is the one).
 */
public interface RoomStatusListener {
    void onLinkStateChanged(boolean linked, boolean cameraOpen, int userCount);
}
