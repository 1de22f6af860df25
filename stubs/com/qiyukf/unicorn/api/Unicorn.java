// Stand-in for the Qiyu customer-service SDK (a chat service, not served): there is no chat
// here, so no message ever arrives; a listener that is added hears the unread count, 0, at once.
package com.qiyukf.unicorn.api;

import java.util.ArrayList;
import java.util.List;

public final class Unicorn {

    private static final List<UnreadCountChangeListener> listeners = new ArrayList<>();

    private Unicorn() {
    }

    /** add true registers the listener, false removes it. */
    public static synchronized void addUnreadCountChangeListener(UnreadCountChangeListener listener, boolean add) {
        if (add) {
            listeners.add(listener);
            listener.onUnreadCountChange(getUnreadCount());
        } else {
            listeners.remove(listener);
        }
    }

    public static int getUnreadCount() {
        return 0;
    }
}
