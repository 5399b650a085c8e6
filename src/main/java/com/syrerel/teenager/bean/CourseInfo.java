/*
 * Carries a single id string, supplied through the only constructor.
 */
package com.syrerel.teenager.bean;

public class CourseInfo {
    private String cou_id;

    /**
     * Both accessors read and write cou_id.
     */
    public String getCate_id() {
        return cou_id;
    }

    public void setCate_id(String cou_id) {
        this.cou_id = cou_id;
    }
    public CourseInfo(String cou_id) {
        this.cou_id = cou_id;
    }
}
