// Stand-in for the live class engine's interactive questions (com.zaltenex.interactive, a native
// engine that no registry serves). It joins nothing: listeners are kept but hear nothing, so no
// question, poll, lottery or linked user arrives.
package com.zaltenex.interactive;

import java.util.concurrent.CopyOnWriteArraySet;

public class InteractiveService {
    private final CopyOnWriteArraySet<InteractiveListener> listeners = new CopyOnWriteArraySet<>();

    public void addListener(InteractiveListener listener) {
        listeners.add(listener);
    }

    public void removeListener(InteractiveListener listener) {
        listeners.remove(listener);
    }
}
