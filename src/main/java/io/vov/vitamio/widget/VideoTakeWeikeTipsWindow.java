/*
 * Queues text messages and shows them one after another in a popup at the top center of the anchor
 * view. addMessage enqueues a message and starts the chain only when nothing is on screen. Each
 * shown message posts a callback on the anchor that, after SHOW_MILLIS, dismisses the popup and
 * shows the next message, so the chain runs until the queue is empty.
 */
package io.vov.vitamio.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * Messages about a task's micro-lessons (received, added to the task) shown one at a time at the
 * top of the player, each for a few seconds.
 */
public class VideoTakeWeikeTipsWindow extends PopupWindow {
    /**
     * How long each message stays on screen, in milliseconds.
     */
    private static final long SHOW_MILLIS = 3000L;

    private final View mAnchor;
    private final TextView mText;
    /**
     * Holds the messages still waiting; the message on screen has already been removed.
     */
    private final Queue<String> mMessages = new ArrayDeque<>();

    public VideoTakeWeikeTipsWindow(Context context, View anchor) {
        super(context);
        mAnchor = anchor;
        mText = new TextView(context);
        mText.setTextColor(Color.WHITE);
        mText.setBackgroundColor(0xB3000000);
        mText.setPadding(24, 12, 24, 12);
        setContentView(mText);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void addMessage(String message) {
        mMessages.add(message);
        // While a message is showing, the new one waits for the pending callback to pick it up.
        if (!isShowing()) {
            showNext();
        }
    }

    private void showNext() {
        String message = mMessages.peek();
        // Peeking before polling keeps the message queued when the anchor is not attached, so a
        // later addMessage retries it first.
        if (message == null || mAnchor.getWindowToken() == null) {
            return;
        }
        mMessages.poll();
        mText.setText(message);
        showAtLocation(mAnchor, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
        // With three queued messages, the last one closes about 9 seconds after the first appears.
        mAnchor.postDelayed(() -> {
            dismiss();
            showNext();
        }, SHOW_MILLIS);
    }
}
