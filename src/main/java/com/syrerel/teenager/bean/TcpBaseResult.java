/*
 * Plain data holder for the four common fields of a classroom TCP server message, with getters and
 * setters that read and write the fields directly and no other logic.
 */
package com.syrerel.teenager.bean;

/**
 * 课堂 TCP 服务器消息的公共字段：action 为消息类型，status 为 200 时成功，否则 error 为错误信息；
 * message 为提示文字（如 logout 的原因）。
 */
public class TcpBaseResult {

    private String action;
    /**
     * Until it is set, status is Java's default 0, which is not 200, so a message that never had
     * its status set reads as failed.
     */
    private int status;
    private String error;
    private String message;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
