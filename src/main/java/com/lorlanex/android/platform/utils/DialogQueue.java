package com.lorlanex.android.platform.utils;

import android.app.Dialog;

import java.util.PriorityQueue;

/**
 * Shows dialogs one at a time: each waits until the one before it is dismissed, and a lower
 * priority number goes first. While paused, nothing is shown by itself; showNext still shows the
 * next one.
 */
public class DialogQueue {

    private static class Entry {
        final int priority;
        final long order;
        final Dialog dialog;

        Entry(int priority, long order, Dialog dialog) {
            this.priority = priority;
            this.order = order;
            this.dialog = dialog;
        }
    }

    private final PriorityQueue<Entry> queue;
    private Dialog current;
    private boolean paused;
    private long added;

    public DialogQueue(int initialCapacity) {
        queue = new PriorityQueue<>(Math.max(1, initialCapacity), (a, b) -> a.priority != b.priority
                ? Integer.compare(a.priority, b.priority) : Long.compare(a.order, b.order));
    }

    /**
     * Queues a dialog; with showNow it is shown at once when no other dialog is up and the queue
     * is not paused.
     */
    public void add(int priority, Dialog dialog, boolean showNow) {
        queue.add(new Entry(priority, added++, dialog));
        if (showNow && !paused) {
            showNext();
        }
    }

    public int size() {
        return queue.size();
    }

    /**
     * Shows the first waiting dialog unless one is already up.
     */
    public void showNext() {
        if (current != null && current.isShowing()) {
            return;
        }
        Entry entry = queue.poll();
        if (entry == null) {
            current = null;
            return;
        }
        current = entry.dialog;
        current.setOnDismissListener(dialog -> {
            current = null;
            if (!paused) {
                showNext();
            }
        });
        current.show();
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
        showNext();
    }

    /**
     * Drops every waiting dialog and closes the one that is up.
     */
    public void release() {
        paused = true;
        queue.clear();
        if (current != null && current.isShowing()) {
            current.dismiss();
        }
        current = null;
    }
}
