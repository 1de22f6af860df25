// Stand-in for the live class engine's interactive part (com.zaltenex.interactive): hears who is
// on mic, camera and screen and whether the user may join them.
package com.zaltenex.interactive;

public interface InteractiveListener {
    void onMicUsersChanged(long[] uidList, boolean allAllowed, boolean selfAllowed);

    void onCameraUsersChanged(long[] uidList, boolean allAllowed, boolean selfAllowed);

    void onScreenUsersChanged(long[] uidList, boolean allowed, boolean selfAllowed, boolean otherAllowed);
}
