/*
 * Wraps one memb_synopsis string. The no-argument constructor leaves it null until
 * setMemb_synopsis is called, and the other constructor sets it directly.
 */
package com.syrerel.teenager.domain;

/**
 * 个人介绍
 */

public class PersonalIntroduction {

    private String memb_synopsis;

    public PersonalIntroduction(){

    }

    public PersonalIntroduction(String memb_synopsis) {

        this.memb_synopsis = memb_synopsis;
    }

    public String getMemb_synopsis() {
        return memb_synopsis;
    }

    public void setMemb_synopsis(String memb_synopsis) {
        this.memb_synopsis = memb_synopsis;
    }
}
