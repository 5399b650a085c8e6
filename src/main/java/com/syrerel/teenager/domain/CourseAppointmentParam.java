package com.syrerel.teenager.domain;

/**
 * Request for a teacher's bookable times for one course, from the given date (milliseconds, as a
 * String) on.
 */
public class CourseAppointmentParam {

    private String tea_id;
    private String cou_id;
    private String date;

    public CourseAppointmentParam(String tea_id, String cou_id, String date) {
        this.tea_id = tea_id;
        this.cou_id = cou_id;
        this.date = date;
    }

    public String getTea_id() {
        return tea_id;
    }

    public void setTea_id(String tea_id) {
        this.tea_id = tea_id;
    }

    public String getCou_id() {
        return cou_id;
    }

    public void setCou_id(String cou_id) {
        this.cou_id = cou_id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
