/*
 * Holds four string values, filled either all at once by the four-argument constructor or one by
 * one through setters after the empty constructor.
 */
package com.syrerel.teenager.domain;

public class InQuestion {
    private String stf_cate;
    private String stf_title;
    private String stt_id;
    private String stf_content;

    /**
     * All four parameters are Strings, so passing them in the wrong order still compiles. The
     * order is stf_cate, stf_title, stt_id, stf_content.
     */
    public InQuestion(String stf_cate, String stf_title, String stt_id, String stf_content) {
        this.stf_cate = stf_cate;
        this.stf_title = stf_title;
        this.stt_id = stt_id;
        this.stf_content = stf_content;
    }

    public InQuestion() {
    }

    public String getStf_cate() {
        return stf_cate;
    }

    public void setStf_cate(String stf_cate) {
        this.stf_cate = stf_cate;
    }

    public String getStf_title() {
        return stf_title;
    }

    public void setStf_title(String stf_title) {
        this.stf_title = stf_title;
    }

    public String getStt_id() {
        return stt_id;
    }

    public void setStt_id(String stt_id) {
        this.stt_id = stt_id;
    }

    public String getStf_content() {
        return stf_content;
    }

    public void setStf_content(String stf_content) {
        this.stf_content = stf_content;
    }
}
