/*
 * Holds one memb_birthday string, set by the second constructor or the setter; the no-argument
 * constructor leaves it null.
 */
package com.syrerel.teenager.domain;

public class ChangeBirthday {

    private String memb_birthday;

    public ChangeBirthday() {

    }

    public ChangeBirthday(String memb_birthday) {
        this.memb_birthday = memb_birthday;
    }

    public String getMemb_birthday() {
        return memb_birthday;
    }

    public void setMemb_birthday(String memb_birthday) {
        this.memb_birthday = memb_birthday;
    }
}
