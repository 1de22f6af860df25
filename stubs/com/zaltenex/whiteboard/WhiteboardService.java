// Stand-in for the live class engine's whiteboard (com.zaltenex.whiteboard, a native engine that no
// registry serves). It draws nothing: listeners are kept but hear nothing and login goes nowhere.
package com.zaltenex.whiteboard;

import com.zaltenex.glove.GloveSubView;
import com.zaltenex.glove.GloveView;

import java.util.concurrent.CopyOnWriteArraySet;

public class WhiteboardService {
    private final CopyOnWriteArraySet<WhiteboardListener> listeners = new CopyOnWriteArraySet<>();

    public void addListener(WhiteboardListener listener) {
        listeners.add(listener);
    }

    public void removeListener(WhiteboardListener listener) {
        listeners.remove(listener);
    }

    public void setWhiteboardView(GloveView view, GloveSubView subView) {
    }

    public void login() {
    }

    public void logout() {
    }
}
