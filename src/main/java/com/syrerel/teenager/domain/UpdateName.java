/*
 * Wraps one String name; the empty constructor leaves it null until setMemb_name is called.
 */
package com.syrerel.teenager.domain;

public class UpdateName {
    private String memb_name;

    public UpdateName() {
    }

    public UpdateName(String memb_name) {
        this.memb_name = memb_name;
    }

    public String getMemb_name() {
        return memb_name;
    }

    public void setMemb_name(String memb_name) {
        this.memb_name = memb_name;
    }
}
