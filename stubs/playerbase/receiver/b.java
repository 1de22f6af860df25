/*
 * Stand-in for the playerbase video library's group value (shrunk name): the values a receiver
 * group shares; each put reaches the listeners that name its key (register with b or
 * registerListener, unregister with a or unregisterListener).
 */
package playerbase.receiver;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class b {

    private final List<h.a_2> listeners = new CopyOnWriteArrayList<>();
    private final List<ReceiverListener.EventListener> eventListeners = new CopyOnWriteArrayList<>();

    public void b(h.a_2 listener) {
        listeners.add(listener);
    }

    public void a(h.a_2 listener) {
        listeners.remove(listener);
    }

    public void registerListener(ReceiverListener.EventListener listener) {
        eventListeners.add(listener);
    }

    public void unregisterListener(ReceiverListener.EventListener listener) {
        eventListeners.remove(listener);
    }

    public void put(String key, Object value) {
        for (h.a_2 listener : listeners) {
            if (Arrays.asList(listener.a()).contains(key)) {
                listener.a(key, value);
            }
        }
        for (ReceiverListener.EventListener listener : eventListeners) {
            if (Arrays.asList(listener.getEventKeys()).contains(key)) {
                listener.onReceiverEvent(key, value);
            }
        }
    }
}
