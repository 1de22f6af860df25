// Stand-in for the live class engine's session API (com.zaltenex.liveclass, a native engine that
// no registry serves): what a session listener hears at the least, the pinned top message.
package com.zaltenex.liveclass;

public interface SuiteServiceListener {
    void onTopMessage(String json);
}
