/*
 * Holds a result about a member: mark and tip strings plus an obj whose birthday, synopsis, sex
 * code, head portrait, phone and name are all strings. Every getter returns its field unchanged
 * except getMemb_sex, which turns the stored code into a display label.
 */
package com.syrerel.teenager.domain;

public class PersonalInfo {

    private ObjEntity obj;
    private String mark;
    private String tip;

    public void setObj(ObjEntity obj) {
        this.obj = obj;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public ObjEntity getObj() {
        return obj;
    }

    public String getMark() {
        return mark;
    }

    public String getTip() {
        return tip;
    }

    /**
     * This is a non-static inner class, so an instance needs an enclosing PersonalInfo.
     */
    public class ObjEntity {

        private String memb_birthday;
        private String memb_synopsis;
        private String memb_sex;
        private String memb_head_portrait;
        private String memb_phone;
        private String memb_name;

        public void setMemb_head_portrait(String memb_head_portrait) {
            this.memb_head_portrait = memb_head_portrait;
        }

        public void setMemb_sex(String memb_sex) {
            this.memb_sex = memb_sex;
        }

        public void setMemb_phone(String memb_phone) {
            this.memb_phone = memb_phone;
        }

        public void setMemb_name(String memb_name) {
            this.memb_name = memb_name;
        }

        public void setMemb_synopsis(String memb_synopsis) {
            this.memb_synopsis = memb_synopsis;
        }

        public void setMemb_birthday(String memb_birthday) {
            this.memb_birthday = memb_birthday;
        }

        public String getMemb_head_portrait() {
            return memb_head_portrait;
        }

        /**
         * Only the exact string "1" yields "男". Any other value, such as null, "0" or " 1", yields
         * "女", because "1".equals(null) returns false instead of throwing. No getter returns the
         * raw code, so callers only ever see the label.
         */
        public String getMemb_sex() {
            return "1".equals(memb_sex) ? "男" : "女";
        }

        public String getMemb_phone() {
            return memb_phone;
        }

        public String getMemb_name() {
            return memb_name;
        }

        public String getMemb_synopsis() {
            return memb_synopsis;
        }

        public String getMemb_birthday() {
            return memb_birthday;
        }
    }
}
