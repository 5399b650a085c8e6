/*
 * A single comment entry of a replay; every field is kept as a string just as it arrives.
 */
package com.syrerel.teenager.bean;

/**
 * 直播回放的一条评论：评论人头像、昵称、内容和评论时间（毫秒，按字符串保存）。
 */
public class LiveComment {

    private String memb_head_portrait;
    private String memb_name;
    private String com_content;
    /**
     * Milliseconds held as text, so parse it with Long.parseLong before building a Date or
     * formatting it.
     */
    private String com_time;

    public String getMemb_head_portrait() {
        return memb_head_portrait;
    }

    public void setMemb_head_portrait(String memb_head_portrait) {
        this.memb_head_portrait = memb_head_portrait;
    }

    public String getMemb_name() {
        return memb_name;
    }

    public void setMemb_name(String memb_name) {
        this.memb_name = memb_name;
    }

    public String getCom_content() {
        return com_content;
    }

    public void setCom_content(String com_content) {
        this.com_content = com_content;
    }

    public String getCom_time() {
        return com_time;
    }

    public void setCom_time(String com_time) {
        this.com_time = com_time;
    }
}
