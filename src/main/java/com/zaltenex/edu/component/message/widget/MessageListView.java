/*
 * A RecyclerView that shows chat messages through a MessageListAdapter2 in a vertical
 * LinearLayoutManager and passes adding, clearing and updating on to the adapter. One of the two
 * setup methods must run first, because every other method uses the adapter they create. Requests
 * to scroll to the bottom are combined into one scroll on the next frame. A detach flag makes a
 * queued scroll skip running once the view has left its window.
 */
package com.zaltenex.edu.component.message.widget;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Choreographer;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltenex.im.message.ChatMessage;

import java.util.List;

/**
 * 消息列表
 */
public class MessageListView extends RecyclerView {
    private MessageListAdapter2 adapter;
    private LinearLayoutManager layoutManager;
    /**
     * True while a scroll callback is queued, so extra requests in the same frame are dropped.
     */
    private boolean scrollPending = false;
    /**
     * Set on detach so a queued callback does not scroll; scheduleScrollToBottom clears it again.
     */
    private boolean detached = false;
    /**
     * False means every added batch scrolls to the bottom; true means only when the list is
     * already at the bottom.
     */
    public boolean stickToBottom = false;

    private Handler handler;

    public MessageListView(Context context) {
        super(context);

        // Main-looper handler used only by the frame-delay fallback on older platform versions.
        handler = new Handler(Looper.getMainLooper());
    }

    public MessageListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        handler = new Handler(Looper.getMainLooper());
    }

    public MessageListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Replaces any earlier layout manager and adapter, so rows shown before are lost.
     */
    public void setupAdapter(boolean showTimeLabels, boolean showHistoryHint) {
        layoutManager = new LinearLayoutManager(getContext());
        setLayoutManager(layoutManager);
        adapter = new MessageListAdapter2(showTimeLabels, showHistoryHint);
        setAdapter(adapter);
    }

    public void setupAdapterWithFlags(boolean showTimeLabels, boolean showHistoryHint,
            boolean showHeader) {
        layoutManager = new LinearLayoutManager(getContext());
        setLayoutManager(layoutManager);
        adapter = new MessageListAdapter2(showTimeLabels, showHistoryHint, showHeader);
        setAdapter(adapter);
    }

    public void setUserInfo(long uid, String uname, String headUrl) {
        adapter.setUserInfo(uid, uname, headUrl);
    }

    /**
     * Returns null until a setup method has run.
     */
    @Override
    public MessageListAdapter getAdapter() {
        return adapter;
    }

    public LinearLayoutManager getLayout() {
        return layoutManager;
    }

    public void clearMessages() {
        adapter.dismissPreview();
    }

    public void addHistory(List<ChatMessage> message) {
        adapter.prependHistory(message);
    }

    public void addMessages(List<ChatMessage> message) {
        adapter.appendMessages(message);
        // Equivalent to !stickToBottom || isAtBottom(); the check runs after the new messages are
        // handed to the adapter.
        if (!stickToBottom || (stickToBottom && isAtBottom())) {
            scheduleScrollToBottom();
        }
    }

    public void updateStatus(ChatMessage message) {
        adapter.updateStatus(message);
    }

    public void updateMessage(ChatMessage message) {
        adapter.getRoleLabel(message);
    }

    public void updateProgress(ChatMessage message, long current, long total) {
        adapter.updateProgress(message, current, total);
    }

    public void scrollToBottom() {
        if (detached) {
            return;
        }

        // Targets the last adapter position, which includes label and hint rows.
        this.scrollToPosition(adapter.getItemCount() - 1);
    }

    public void scheduleScrollToBottom() {
        // Example: three addMessages calls before the next frame queue one callback, which makes
        // one scroll.
        if (scrollPending) {
            return;
        }

        scrollPending = true;
        // Scheduling again after a reattach clears detached, so the new scroll can run.
        detached = false;

        // Choreographer frame callbacks need API 16, so older versions use a fixed delay instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            Choreographer.getInstance().postFrameCallback(new Choreographer.FrameCallback() {
                @Override
                public void doFrame(long frameTimeNanos) {
                    scrollPending = false;
                    scrollToBottom();
                }
            });
        }
        else {
            // 16 ms is about one frame at 60 Hz.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scrollPending = false;
                    scrollToBottom();
                }
            }, 16);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        detached = true;
    }

    /**
     * 判断是否已经滑动到底部
     * @return true 是，否则 false
     */
    public boolean isAtBottom() {
        // canScrollVertically(1) is false when nothing remains below, and also when the content is
        // shorter than the view.
        return !canScrollVertically(1);
    }
}
