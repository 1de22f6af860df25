// Stand-in for the live class engine's session (com.zaltenex.liveclass, a native engine that no
// registry serves). It joins nothing: listeners are kept but hear nothing, no app is on the main
// slot, there is no teacher, and mic/camera lights and call answers go nowhere.
package com.zaltenex.liveclass;

import java.util.concurrent.CopyOnWriteArraySet;

public class SuiteService {
    private final CopyOnWriteArraySet<SuiteServiceListener> listeners = new CopyOnWriteArraySet<>();

    public void addListener(SuiteServiceListener listener) {
        listeners.add(listener);
    }

    public void removeListener(SuiteServiceListener listener) {
        listeners.remove(listener);
    }

    private final CopyOnWriteArraySet<TopMsgListener> topMsgListeners = new CopyOnWriteArraySet<>();

    public void addListener(TopMsgListener listener) {
        topMsgListeners.add(listener);
    }

    public void removeListener(TopMsgListener listener) {
        topMsgListeners.remove(listener);
    }

    public int getAppId() {
        return 0;
    }

    public long getTeacherUid() {
        return 0;
    }

    public void addTlight(int light, boolean on) {
    }

    public void accept(int type) {
    }

    public void refuse(int type) {
    }
}
