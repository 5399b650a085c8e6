/*
 * Superclass of most reply beans here, so status and message are read the same way whatever each
 * reply's obj holds.
 */
package com.syrerel.teenager.bean;

/**
 * 服务器返回的公共字段：mark 为 "0" 时成功，tip 为提示信息
 */
public class Base {
    private String mark;
    private String tip;

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }
}
