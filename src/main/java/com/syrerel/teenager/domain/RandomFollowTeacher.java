/*
 * Holds a result whose obj is a list of ObjEntity items, each with university, tea_head_portrait,
 * tea_id, tea_name, country and dict_id, alongside mark and tip strings. Unlike most results here,
 * obj is a List rather than a single object, so callers iterate it and must handle null when
 * setObj was never called.
 */
package com.syrerel.teenager.domain;

import java.util.List;

/**
 * 随即关注老师
 */
public class RandomFollowTeacher {

    private String mark;
    private String tip;
    private List<ObjEntity> obj;

    public void setObj(List<ObjEntity> obj) {
        this.obj = obj;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public List<ObjEntity> getObj() {
        return obj;
    }

    public String getMark() {
        return mark;
    }

    public String getTip() {
        return tip;
    }

    /**
     * This is a non-static inner class, so each item needs an enclosing RandomFollowTeacher
     * instance.
     */
    public class ObjEntity {

        private String university;
        private String tea_head_portrait;
        /**
         * tea_id is the only int field, while dict_id stays a String, so comparing dict_id with a
         * numeric id needs parsing first.
         */
        private int tea_id;
        private String tea_name;
        private String country;
        private String dict_id;

        public void setUniversity(String university) {
            this.university = university;
        }

        public void setTea_head_portrait(String tea_head_portrait) {
            this.tea_head_portrait = tea_head_portrait;
        }

        public void setTea_id(int tea_id) {
            this.tea_id = tea_id;
        }

        public void setTea_name(String tea_name) {
            this.tea_name = tea_name;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public void setDict_id(String dict_id) {
            this.dict_id = dict_id;
        }

        public String getUniversity() {
            return university;
        }

        public String getTea_head_portrait() {
            return tea_head_portrait;
        }

        public int getTea_id() {
            return tea_id;
        }

        public String getTea_name() {
            return tea_name;
        }

        public String getCountry() {
            return country;
        }

        public String getDict_id() {
            return dict_id;
        }
    }
}
