/*
 * Models a response with a mark, a tip and a list of ObjEntity items, each pairing an int
 * teacher_language_id with name and name_en strings.
 */
package com.syrerel.teenager.bean;

import java.util.List;

public class GetLanguageData {

    private List<ObjEntity> obj;
    private String tip;
    private String mark;

    public void setObj(List<ObjEntity> obj) {
        this.obj = obj;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public List<ObjEntity> getObj() {
        return obj;
    }

    public String getTip() {
        return tip;
    }

    public String getMark() {
        return mark;
    }

    /**
     * An inner, non-static class, so it is built through an enclosing GetLanguageData instance.
     */
    public class ObjEntity {

        /**
         * An int here, whereas CurrentPage keeps teacher_language_id as a String, so an id of 7
         * must become "7" before it goes into a CurrentPage.
         */
        private int teacher_language_id;
        private String name;

        private String name_en;

        public void setName(String name) {
            this.name = name;
        }

        public void setTeacher_language_id(int teacher_language_id) {
            this.teacher_language_id = teacher_language_id;
        }

        public void setName_en(String name_en) {
            this.name_en = name_en;
        }

        public String getName() {
            return name;
        }

        public int getTeacher_language_id() {
            return teacher_language_id;
        }

        public String getName_en() {
            return name_en;
        }
    }
}
