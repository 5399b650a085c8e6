/*
 * Holds three strings, obj, tip and mark, each with a setter and a getter and no checks; all are
 * null until set.
 */
package com.syrerel.teenager.bean;

public class UnBindEntity {
    private String obj;
    private String tip;
    private String mark;

    public void setObj(String obj) {
        this.obj = obj;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getObj() {
        return obj;
    }

    public String getTip() {
        return tip;
    }

    public String getMark() {
        return mark;
    }
}
