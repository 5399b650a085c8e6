/*
 * Models a response of a mark, a tip and a plain list of strings; setObj stores and getObj returns
 * that same list reference, which stays null until set.
 */
package com.syrerel.teenager.bean;

import java.util.List;

public class GetData {

    private String tip;
    private String mark;
    private List<String> obj;

    public void setObj(List<String> obj) {
        this.obj = obj;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public List<String> getObj() {
        return obj;
    }

    public String getTip() {
        return tip;
    }

    public String getMark() {
        return mark;
    }
}
