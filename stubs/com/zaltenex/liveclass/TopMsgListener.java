// Stand-in for the live class engine's session (com.zaltenex.liveclass): hears the room's pinned
// message as JSON, empty when it is taken down.
package com.zaltenex.liveclass;

public interface TopMsgListener {
    void onTopMsgChanged(String json);
}
