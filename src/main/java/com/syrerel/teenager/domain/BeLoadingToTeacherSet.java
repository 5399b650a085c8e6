package com.syrerel.teenager.domain;

/**
 * Request body for loading one teacher's details by tea_id.
 */
public class BeLoadingToTeacherSet {

    private String tea_id;

    public BeLoadingToTeacherSet(String tea_id) {
        this.tea_id = tea_id;
    }

    public String getTea_id() {
        return tea_id;
    }

    public void setTea_id(String tea_id) {
        this.tea_id = tea_id;
    }
}
