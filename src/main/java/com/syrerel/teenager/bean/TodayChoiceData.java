/*
 * Wraps a list of TodayBoutiqueEntity items with tip and mark strings; the list is stored and
 * returned by the same reference and is null until setObj runs, so callers must handle both null
 * and empty.
 */
package com.syrerel.teenager.bean;

import java.util.List;

public class TodayChoiceData {
    private List<TodayBoutiqueEntity> obj;
    private String tip;
    private String mark;

    public void setObj(List<TodayBoutiqueEntity> obj) {
        this.obj = obj;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public List<TodayBoutiqueEntity> getObj() {
        return obj;
    }

    public String getTip() {
        return tip;
    }

    public String getMark() {
        return mark;
    }
}
