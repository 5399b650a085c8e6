/*
 * Mutable holder for one teacher id string, given through the constructor or the setter and read
 * back through the getter.
 */
package com.syrerel.teenager.activity;

public class TeacherId {
    private String tea_id;

    public TeacherId(String tea_id) {
        this.tea_id = tea_id;
    }

    public String getTea_id() {
        return tea_id;
    }

    public void setTea_id(String tea_id) {
        this.tea_id = tea_id;
    }
}
