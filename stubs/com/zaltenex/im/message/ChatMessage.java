// Stand-in for the live class engine's chat API (com.zaltenex.im, a native engine that no registry
// serves): one chat message of the room, as the engine delivers it and as the list shows it.
package com.zaltenex.im.message;

import com.zaltenex.im.content.ImageContent;
import com.zaltenex.im.content.MessageContent;
import com.zaltenex.im.progress.MessageProgress;
import com.zaltenex.im.user.UserInfo;

public class ChatMessage {
    private long id;
    private long messageId;
    private long clientId;
    private long targetId;
    private long sequence;
    private long time;
    private int status;
    private MessageContent content;
    private CharSequence displayContent;
    private UserInfo senderInfo = new UserInfo(0, "", "", 0);
    private MessageSender senderType = MessageSender.USER;
    private SendStatus sendStatus = SendStatus.SEND_SUCCESS;
    private boolean recalled;
    private String recallOperator;
    private String infoText;
    private final MessageProgress progress = new MessageProgress();

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public long getMessageId() { return messageId; }
    public void setMessageId(long messageId) { this.messageId = messageId; }
    public long getClientId() { return clientId; }
    public void setClientId(long clientId) { this.clientId = clientId; }
    public long getTargetId() { return targetId; }
    public long getSequence() { return sequence; }
    public long getTime() { return time; }
    public void setTime(long time) { this.time = time; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public MessageContent getContent() { return content; }
    public void setContent(MessageContent content) { this.content = content; }
    public CharSequence getDisplayContent() { return displayContent; }
    public void setDisplayContent(CharSequence displayContent) { this.displayContent = displayContent; }
    public UserInfo getSenderInfo() { return senderInfo; }
    public void setSenderInfo(UserInfo senderInfo) { this.senderInfo = senderInfo; }
    public long getSenderId() { return senderInfo.getUserId(); }
    public String getSenderName() { return senderInfo.getName(); }
    public int getSenderRole() { return senderInfo.getRole(); }
    public MessageSender getSenderType() { return senderType; }
    public void setSenderType(MessageSender senderType) { this.senderType = senderType; }
    public SendStatus getSendStatus() { return sendStatus; }
    public void setSendStatus(SendStatus sendStatus) { this.sendStatus = sendStatus; }
    public boolean isRecalled() { return recalled; }
    public String getRecallOperator() { return recallOperator; }
    public String getInfoText() { return infoText; }
    public void setInfoText(String infoText) { this.infoText = infoText; }
    /** A picture's upload progress; other messages have their own that nothing moves. */
    public MessageProgress getProgress() {
        return content instanceof ImageContent ? ((ImageContent) content).progress() : progress;
    }
}
