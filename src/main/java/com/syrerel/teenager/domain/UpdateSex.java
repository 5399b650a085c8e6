/*
 * Wraps one String value; the empty constructor leaves it null until setMemb_sex runs.
 */
package com.syrerel.teenager.domain;

public class UpdateSex {
    private String memb_sex;

    public UpdateSex() {
    }

    public UpdateSex(String memb_sex) {
        this.memb_sex = memb_sex;
    }

    public String getMemb_sex() {
        return memb_sex;
    }

    public void setMemb_sex(String memb_sex) {
        this.memb_sex = memb_sex;
    }
}
