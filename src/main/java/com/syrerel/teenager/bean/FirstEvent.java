package com.syrerel.teenager.bean;

/**
 * EventBus event carrying a single message string.
 */
public class FirstEvent {
    private String msg;

    public FirstEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
