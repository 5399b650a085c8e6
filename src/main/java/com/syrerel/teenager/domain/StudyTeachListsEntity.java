/*
 * Holds one lesson from the weekly schedule: study_time, stt_id, the course name and picture
 * address, and study_amount as a double. It can be built in one step with all five values, or
 * built empty and filled by setters. In the empty case the ints stay 0, the strings stay null and
 * the amount stays 0.0.
 */
package com.syrerel.teenager.domain;

/**
 * 我学的课程  周排课
 */
public class StudyTeachListsEntity {
    /**
     * study_time : 4
     * stt_id : 129
     * study_cou_name : 美容护理   课程名
     * study_cou_picture : http://.../dssd    课程图片地址
     * study_amount : 1000   平台币
     */

    private int study_time;
    private int stt_id;
    private String study_cou_name;
    private String study_cou_picture;
    /**
     * study_amount is a double, so the sample value 1000 is held as 1000.0.
     */
    private double study_amount;

    /**
     * study_time comes before stt_id and both are ints, so passing them in swapped order compiles
     * without complaint.
     */
    public StudyTeachListsEntity(int study_time, int stt_id, String study_cou_name, String study_cou_picture, double study_amount) {
        this.study_time = study_time;
        this.stt_id = stt_id;
        this.study_cou_name = study_cou_name;
        this.study_cou_picture = study_cou_picture;
        this.study_amount = study_amount;
    }

    public StudyTeachListsEntity() {
    }

    public void setStudy_time(int study_time) {
        this.study_time = study_time;
    }

    public void setStt_id(int stt_id) {
        this.stt_id = stt_id;
    }

    public void setStudy_cou_name(String study_cou_name) {
        this.study_cou_name = study_cou_name;
    }

    public void setStudy_cou_picture(String study_cou_picture) {
        this.study_cou_picture = study_cou_picture;
    }

    public void setStudy_amount(double study_amount) {
        this.study_amount = study_amount;
    }

    public int getStudy_time() {
        return study_time;
    }

    public int getStt_id() {
        return stt_id;
    }

    public String getStudy_cou_name() {
        return study_cou_name;
    }

    public String getStudy_cou_picture() {
        return study_cou_picture;
    }

    public double getStudy_amount() {
        return study_amount;
    }
}
