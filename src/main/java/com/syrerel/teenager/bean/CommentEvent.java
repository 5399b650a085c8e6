/*
 * Carries one message string, fixed at construction and read through getMsg.
 */
package com.syrerel.teenager.bean;

public class CommentEvent {
    private String msg;

    public CommentEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
