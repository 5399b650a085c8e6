/*
 * Plain stand-in for RongCloud IM's Conversation (io.rong, not served): the conversation types.
 */
package io.rong.imlib.model;

public class Conversation {
    public enum ConversationType {
        PRIVATE, GROUP, CHATROOM, SYSTEM
    }
}
