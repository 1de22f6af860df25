/*
 * Keeps a video view's covers by key in a LinkedHashMap, so every pass over them runs in the order
 * they were added, and holds one Bundle that all covers read through getGroupValue. Adding or
 * removing a cover binds or unbinds it and tells the listening video view, which lays the cover's
 * view over the video or takes it down. An event a cover sends goes to every other cover and then
 * to the listener.
 */
package com.zaltenex.newclass.interactivelesson.video.receiver;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The covers of one video view by key, in the order they were added, with the values they share.
 * The video view listens for covers coming and going and for the events they send.
 */
public class VideoReceiverGroup implements ReceiverGroupAction {

    public interface OnGroupChangeListener {
        void onReceiverAdded(String key, ReceiverComponent component);

        void onReceiverRemoved(String key, ReceiverComponent component);

        void onReceiverEvent(int eventCode, Bundle bundle);
    }

    private final Map<String, ReceiverComponent> receivers = new LinkedHashMap<>();
    private final Bundle groupValue = new Bundle();
    private OnGroupChangeListener listener;
    private PlayerStateGetter playerStateGetter;

    public void addReceiver(String key, ReceiverComponent component) {
        // Clearing the key first unbinds any cover already under it and reports its removal, so a
        // key never holds two covers, and a re-added key moves to the end of the order.
        removeReceiver(key);
        receivers.put(key, component);
        // Binding comes before the listener call because BaseCover makes its view in onCreate
        // during bindGroup; the video view reads that view in onReceiverAdded and skips a cover
        // whose view is still null.
        component.bindGroup(this);
        if (listener != null) {
            listener.onReceiverAdded(key, component);
        }
    }

    public void removeReceiver(String key) {
        ReceiverComponent component = receivers.remove(key);
        if (component == null) {
            return;
        }
        // The listener hears of the removal while the cover is still bound, before the cover's
        // onReset and onDestroy run.
        if (listener != null) {
            listener.onReceiverRemoved(key, component);
        }
        component.bindGroup(null);
    }

    public ReceiverComponent getReceiver(String key) {
        return receivers.get(key);
    }

    public Bundle getGroupValue() {
        return groupValue;
    }

    @Override
    public void forEach(Callback callback) {
        // Iterates over a copy, so a callback may add or remove covers without breaking the loop;
        // covers added during the pass are not visited in it.
        for (ReceiverComponent component : new ArrayList<>(receivers.values())) {
            callback.onEach(component);
        }
    }

    public void setOnGroupChangeListener(OnGroupChangeListener listener) {
        this.listener = listener;
    }

    public PlayerStateGetter getPlayerStateGetter() {
        return playerStateGetter;
    }

    public void setPlayerStateGetter(PlayerStateGetter playerStateGetter) {
        this.playerStateGetter = playerStateGetter;
    }

    /** Hands a component's event to the other components and to the video view. */
    void sendReceiverEvent(ReceiverComponent from, int eventCode, Bundle bundle) {
        List<ReceiverComponent> others = new ArrayList<>(receivers.values());
        // The sender does not hear its own event; if it is not in the group, nothing is removed
        // and every cover receives the event.
        others.remove(from);
        for (ReceiverComponent component : others) {
            component.onReceiverEvent(eventCode, bundle);
        }
        if (listener != null) {
            listener.onReceiverEvent(eventCode, bundle);
        }
    }
}
