/*
 * Represents a reply whose obj is a single int, 51 in the sample above, beside mark and tip
 * strings; obj reads 0 until set.
 */
package com.syrerel.teenager.bean;


public class Audition {


    /**
     * obj : 51
     * mark : 
     * tip : get success
     */

    private int obj;
    private String mark;
    private String tip;

    public void setObj(int obj) {
        this.obj = obj;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public int getObj() {
        return obj;
    }

    public String getMark() {
        return mark;
    }

    public String getTip() {
        return tip;
    }
}
