/*
 * Holds a course id and a category id, both as Strings. The three constructors set both, only
 * cou_id, or neither, and any field not passed stays null until its setter runs.
 */
package com.syrerel.teenager.domain;

public class EnglishTeachingSet {

    /**
     * cou_id : 1
     */

    private String cou_id;

    private String cate_id;

    public EnglishTeachingSet(String cou_id, String cate_id) {
        this.cou_id = cou_id;
        this.cate_id = cate_id;
    }

    public String getCate_id() {
        return cate_id;
    }

    public void setCate_id(String cate_id) {
        this.cate_id = cate_id;
    }

    public EnglishTeachingSet() {

    }

    public EnglishTeachingSet(String cou_id) {
        this.cou_id = cou_id;
    }

    public String getCou_id() {
        return cou_id;
    }

    public void setCou_id(String cou_id) {
        this.cou_id = cou_id;
    }
}
