/*
 * Carries one course record as nine fields set together through the constructor and afterwards
 * changeable one by one through setters. Declaring this constructor removes the default
 * no-argument one, so new TeacherSubject() does not compile and every instance starts with all
 * nine values supplied.
 */
package com.syrerel.teenager.domain;

public class TeacherSubject {
    /**
     * Parameters are copied in order to fields of the same name. Only cate_id and study_size are
     * ints and the rest are Strings, so swapping two String arguments compiles silently, for
     * instance passing cou_name where cou_id is expected.
     */
    public TeacherSubject(String study_time, String cou_grade, String banner_img_url, int cate_id, int study_size, String cou_synopsis, String cou_id, String cou_name, String cou_english_name) {

        this.study_time = study_time;
        this.cou_grade = cou_grade;
        this.banner_img_url = banner_img_url;
        this.cate_id = cate_id;
        this.study_size = study_size;
        this.cou_synopsis = cou_synopsis;
        this.cou_id = cou_id;
        this.cou_name = cou_name;
        this.cou_english_name = cou_english_name;
    }
    /**
     * Fields are declared after the constructor, which Java allows; study_time and cou_id are
     * Strings, so no numeric parsing or range check happens when they are set.
     */
    private String study_time;
    private String cou_grade;
    private String banner_img_url;
    private int cate_id;
    private int study_size;
    private String cou_synopsis;
    private String cou_id;
    private String cou_name;
    private String cou_english_name;

    public String getStudy_time() {
        return study_time;
    }

    public void setStudy_time(String study_time) {
        this.study_time = study_time;
    }

    public String getCou_grade() {
        return cou_grade;
    }

    public void setCou_grade(String cou_grade) {
        this.cou_grade = cou_grade;
    }

    public String getBanner_img_url() {
        return banner_img_url;
    }

    public void setBanner_img_url(String banner_img_url) {
        this.banner_img_url = banner_img_url;
    }

    public int getCate_id() {
        return cate_id;
    }

    public void setCate_id(int cate_id) {
        this.cate_id = cate_id;
    }

    public int getStudy_size() {
        return study_size;
    }

    public void setStudy_size(int study_size) {
        this.study_size = study_size;
    }

    public String getCou_synopsis() {
        return cou_synopsis;
    }

    public void setCou_synopsis(String cou_synopsis) {
        this.cou_synopsis = cou_synopsis;
    }

    public String getCou_id() {
        return cou_id;
    }

    public void setCou_id(String cou_id) {
        this.cou_id = cou_id;
    }

    public String getCou_name() {
        return cou_name;
    }

    public void setCou_name(String cou_name) {
        this.cou_name = cou_name;
    }

    public String getCou_english_name() {
        return cou_english_name;
    }

    public void setCou_english_name(String cou_english_name) {
        this.cou_english_name = cou_english_name;
    }
}
