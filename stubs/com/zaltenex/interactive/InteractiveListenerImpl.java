// Stand-in for the live class engine's interactive part (com.zaltenex.interactive): a listener
// that ignores everything; subclasses take what they need.
package com.zaltenex.interactive;

public class InteractiveListenerImpl implements InteractiveListener {
    @Override
    public void onMicUsersChanged(long[] uidList, boolean allAllowed, boolean selfAllowed) {
    }

    @Override
    public void onCameraUsersChanged(long[] uidList, boolean allAllowed, boolean selfAllowed) {
    }

    @Override
    public void onScreenUsersChanged(long[] uidList, boolean allowed, boolean selfAllowed, boolean otherAllowed) {
    }
}
