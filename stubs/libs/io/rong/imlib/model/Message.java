/*
 * Plain stand-in for RongCloud IM's Message (io.rong, not served): a message to one target, with
 * the id and time RongIM gives it when it is sent.
 */
package io.rong.imlib.model;

import io.rong.message.TextMessage;

public class Message {
    private String targetId;
    private Conversation.ConversationType conversationType;
    private TextMessage content;
    private int messageId;
    private long sentTime;

    public static Message obtain(String targetId, Conversation.ConversationType type, TextMessage content) {
        Message message = new Message();
        message.targetId = targetId;
        message.conversationType = type;
        message.content = content;
        return message;
    }

    public String getTargetId() {
        return targetId;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public TextMessage getContent() {
        return content;
    }

    public int getMessageId() {
        return messageId;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public long getSentTime() {
        return sentTime;
    }

    public void setSentTime(long sentTime) {
        this.sentTime = sentTime;
    }
}
