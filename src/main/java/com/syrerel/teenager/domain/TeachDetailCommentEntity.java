/*
 * Holds one comment as five values (time as a String, head portrait, grade, content and member
 * name) that are fixed together at construction and can be changed later through setters.
 */
package com.syrerel.teenager.domain;

public class TeachDetailCommentEntity {
    private String com_time;
    private String memb_head_portrait;
    private int com_grade;
    private String com_content;
    private String memb_name;

    /**
     * Declaring this constructor removes Java's default no-argument constructor, so every instance
     * has to be built with all five values at once, for example new TeachDetailCommentEntity(time,
     * portrait, 5, text, name).
     */
    public TeachDetailCommentEntity(String com_time, String memb_head_portrait, int com_grade, String com_content, String memb_name) {
        this.com_time = com_time;
        this.memb_head_portrait = memb_head_portrait;
        this.com_grade = com_grade;
        this.com_content = com_content;
        this.memb_name = memb_name;
    }

    public String getCom_time() {
        return com_time;
    }

    public void setCom_time(String com_time) {
        this.com_time = com_time;
    }

    public String getMemb_head_portrait() {
        return memb_head_portrait;
    }

    public void setMemb_head_portrait(String memb_head_portrait) {
        this.memb_head_portrait = memb_head_portrait;
    }

    public int getCom_grade() {
        return com_grade;
    }

    public void setCom_grade(int com_grade) {
        this.com_grade = com_grade;
    }

    public String getCom_content() {
        return com_content;
    }

    public void setCom_content(String com_content) {
        this.com_content = com_content;
    }

    public String getMemb_name() {
        return memb_name;
    }

    public void setMemb_name(String memb_name) {
        this.memb_name = memb_name;
    }
}
