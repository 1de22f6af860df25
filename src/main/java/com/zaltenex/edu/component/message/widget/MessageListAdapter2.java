/*
 * Extends the message list adapter to insert formatted time-label rows between chat messages,
 * prepend history with an optional hint row, and refresh single rows in place. appendMessages and
 * dismissPreview share lastTimeMs, which decides when the next appended message gets a label.
 * prependHistory uses only a local counter, so loading history does not change the labels of later
 * appended messages. The updater methods search from the newest row backwards and refresh only the
 * first match.
 */
package com.zaltenex.edu.component.message.widget;

import com.zaltenex.edu.module.chat.model.TimeLabelMessage;
import com.zaltenex.ghost.utils.DateUtils;
import com.zaltenex.im.message.ChatMessage;
import com.zaltenex.im.progress.MessageProgress;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息列表adapter
 */
public class MessageListAdapter2 extends MessageListAdapter {

    /**
     * Time of the last label added by appendMessages, not of the last message; 0 means no label
     * yet, so the next appended message always gets one.
     */
    private long lastTimeMs = 0;
    /**
     * Compared with raw differences of getTime values, so a label needs a gap larger than 600 in
     * those units.
     */
    private static final int TIME_GAP = 600;

    public MessageListAdapter2(boolean showTimeLabels, boolean showHistoryHint) {
        super();
        this.showTimeLabels = showTimeLabels;
        this.showHistoryHint = showHistoryHint;
    }

    public void setUserInfo(long uid, String uname, String headUrl) {
        this.selfUserId = uid;
        this.selfName = uname;
        this.selfAvatarUrl = headUrl;
    }

    /**
     * Shows the recall dialog first, then copies content and status into the newest row with the
     * same getId and refreshes only that row. If nothing matches, only the dialog appears.
     */
    public void getRoleLabel(ChatMessage data) {
        // 触发撤回dialog
        showRecalledDialog(data);
        // 顺着找到message刷新显示
        final List<ChatMessage> messages = getMessages();
        for (int i = messages.size() - 1; i >= 0; --i) {
            final ChatMessage msg = messages.get(i);
            if (msg.getId() == data.getId()) {
                msg.setContent(data.getContent());
                msg.setStatus(data.getStatus());
                notifyItemChanged(i);
                return;
            }
        }
    }

    public void appendMessages(List<ChatMessage> messages) {
        if (messages != null && messages.size() != 0) {
            List<ChatMessage> items = new ArrayList<>();
            for (ChatMessage chatMessage : messages) {
                boolean shouldInsertTimeLabel = false;
                final long messageTimeMs = chatMessage.getTime();

                // 消息对应的时间和前一个时间显示相差时间大于 TIME_GAP，显示时间
                if (showTimeLabels) {
                    // Example: lastTimeMs 1000; a message at 1500 differs by 500 and gets no
                    // label; one at 1700 differs by 700, gets a label and becomes the new
                    // lastTimeMs.
                    if (lastTimeMs == 0 || (messageTimeMs - lastTimeMs) > TIME_GAP) {
                        shouldInsertTimeLabel = true;
                    }
                }
                if (shouldInsertTimeLabel) {
                    final String value = DateUtils.format(messageTimeMs, "MM-dd HH:mm");
                    lastTimeMs = messageTimeMs;
                    items.add(TimeLabelMessage.create(value));
                }
                items.add(chatMessage);
            }

            // Passes the labels and messages together in their interleaved order.
            setMessages(items);
        }
    }

    public void dismissPreview() {
        // Resetting to 0 makes the first message appended after clearing always start with a time
        // label.
        lastTimeMs = 0;
        setData(new ArrayList<ChatMessage>());
    }

    public void prependHistory(List<ChatMessage> historyMessages) {
        if (historyMessages == null || historyMessages.size() == 0)
            return;

        List<ChatMessage> items = new ArrayList<>();
        // Starts at 0, so the first history message gets a label whenever its time exceeds 600,
        // and later ones are measured against the last labelled time.
        long latestTimeMs = 0;
        for (ChatMessage chatMessage : historyMessages) {
            boolean shouldInsertTimeLabel = false;
            final long messageTimeMs = chatMessage.getTime();
            if (showTimeLabels) {
                if ((messageTimeMs - latestTimeMs) > TIME_GAP) {
                    shouldInsertTimeLabel = true;
                }
                if (shouldInsertTimeLabel)
                    latestTimeMs = messageTimeMs;
            }
            if (shouldInsertTimeLabel) {
                final String value = DateUtils.format(messageTimeMs, "MM-dd HH:mm");
                TimeLabelMessage labelMessage = TimeLabelMessage.create(value);
                items.add(labelMessage);
            }
            items.add(chatMessage);
        }
        // The hint is added only when the adapter was empty before this insert. It goes after the
        // history rows, which places it between history and any later messages.
        if (showHistoryHint && getItemCount() == 0) {
            items.add(TimeLabelMessage.create("以上是历史消息"));
        }

        // 插入头部
        insertMessages(0, items);
    }

    public void updateStatus(ChatMessage newMessage) {
        List<ChatMessage> messages = getMessages();
        // Matches on getClientId rather than getId, and changes only the send status of the newest
        // match.
        for (int i = messages.size() - 1; i >= 0; --i) {
            final ChatMessage msg = messages.get(i);
            if (msg.getClientId() == newMessage.getClientId()) {
                msg.setSendStatus(newMessage.getSendStatus());
                notifyItemChanged(i);
                return;
            }
        }
    }

    public void updateProgress(ChatMessage newMessage, long current, long total) {
        List<ChatMessage> messages = getMessages();
        for (int i = messages.size() - 1; i >= 0; --i) {
            final ChatMessage msg = messages.get(i);
            if (msg.getClientId() == newMessage.getClientId()) {
                // Changes the matched row's progress object in place, then refreshes that row so
                // it redraws with the new current and total.
                MessageProgress progress = msg.getProgress();
                progress.setCurrent(current);
                progress.setTotal(total);
                notifyItemChanged(i);
                return;
            }
        }
    }

    private boolean showTimeLabels;

    private boolean showHistoryHint;

    /** Whether the list starts with a header row. */
    private boolean showHeader;

    public MessageListAdapter2(boolean showTimeLabels, boolean showHistoryHint,
            boolean showHeader) {
        super();
        this.showTimeLabels = showTimeLabels;
        this.showHistoryHint = showHistoryHint;
        this.showHeader = showHeader;
    }
}
