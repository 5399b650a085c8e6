/*
 * Pairs a message with an int; both fields are set only in the constructor and have no setters.
 */
package com.syrerel.teenager.bean;

public class LoginEvent {
    private String msg;
    private int item;
    public LoginEvent(String msg, int item) {
        this.msg = msg;
        this.item = item;
    }
    public String getMsg() {
        return msg;
    }
    public int getItem() {
        return item;
    }
}
