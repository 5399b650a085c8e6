/*
 * Represents a paged reply listing followed teachers: obj carries the list and the total page
 * count. Each entry holds a teacher's id, name, portrait, sex, synopses, score, totals, country,
 * university and state strings, with mark and tip travelling as strings beside obj. Callers go
 * getObj, then getAttentionList, then each entry's getters.
 */
package com.syrerel.teenager.bean;

import java.util.List;

public class CollectTeacherResponse {

    private String mark;
    private Obj obj;
    private String tip;

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getMark() {
        return this.mark;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public String getTip() {
        return this.tip;
    }

    public void setObj(Obj obj) {
        this.obj = obj;
    }

    public Obj getObj() {
        return this.obj;
    }

    /**
     * Non-static inner class; its element type AttentionList is a sibling inner class of the outer
     * response, not nested inside Obj.
     */
    public class Obj {
        private List<AttentionList> attentionList;
        /**
         * totalPage is an int and reads 0 before it is set, which cannot be told apart from a
         * reported zero.
         */
        private int totalPage;

        public void setAttentionList(List<AttentionList> attentionList) {
            this.attentionList = attentionList;
        }

        public List<AttentionList> getAttentionList() {
            return this.attentionList;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public int getTotalPage() {
            return this.totalPage;
        }

    }

    /**
     * Declared at the outer level, so other code names it CollectTeacherResponse.AttentionList,
     * and constructing one with new needs an outer CollectTeacherResponse instance.
     */
    public class AttentionList {
        /**
         * Most fields are strings, including flag-like keys such as dict_id, tc_state, go_online
         * and state; only tea_id and tea_total_times are int, and tea_score is double.
         */
        private String country;
        private String dict_id;
        private String tea_name;
        private String tc_state;
        /**
         * 老师是否直播中
         */
        private String go_online;
        private String state;
        /**
         * Numeric fields default to 0 when never set, so a 0 may mean the value was absent.
         */
        private int tea_id;
        private int tea_total_times;
        private String tea_synopsis;
        private String tea_head_portrait;
        /**
         * tea_sex is a string, not a boolean or enum, so any check against it is a string
         * comparison via equals.
         */
        private String tea_sex;
        private String tea_sound_synopsis;
        /**
         * Stored as a double so a fractional score keeps its decimals; it defaults to 0.0.
         */
        private double tea_score;
        private String university;

        public void setTea_id(int tea_id) {
            this.tea_id = tea_id;
        }

        public int getTea_id() {
            return this.tea_id;
        }

        public void setTea_name(String tea_name) {
            this.tea_name = tea_name;
        }

        public String getTea_name() {
            return this.tea_name;
        }

        public void setTea_head_portrait(String tea_head_portrait) {
            this.tea_head_portrait = tea_head_portrait;
        }

        public String getTea_head_portrait() {
            return this.tea_head_portrait;
        }

        public void setTea_sex(String tea_sex) {
            this.tea_sex = tea_sex;
        }

        public String getTea_sex() {
            return this.tea_sex;
        }

        public void setTea_synopsis(String tea_synopsis) {
            this.tea_synopsis = tea_synopsis;
        }

        public String getTea_synopsis() {
            return this.tea_synopsis;
        }

        public void setTea_sound_synopsis(String tea_sound_synopsis) {
            this.tea_sound_synopsis = tea_sound_synopsis;
        }

        public String getTea_sound_synopsis() {
            return this.tea_sound_synopsis;
        }

        public void setTea_score(double tea_score) {
            this.tea_score = tea_score;
        }

        public double getTea_score() {
            return this.tea_score;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getState() {
            return this.state;
        }

        public void setTea_total_times(int tea_total_times) {
            this.tea_total_times = tea_total_times;
        }

        public int getTea_total_times() {
            return this.tea_total_times;
        }

        public void setDict_id(String dict_id) {
            this.dict_id = dict_id;
        }

        public String getDict_id() {
            return this.dict_id;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public String getCountry() {
            return this.country;
        }

        public void setUniversity(String university) {
            this.university = university;
        }

        public String getUniversity() {
            return this.university;
        }

        public void setTc_state(String tc_state) {
            this.tc_state = tc_state;
        }

        public String getTc_state() {
            return this.tc_state;
        }

        public void setGo_online(String go_online) {
            this.go_online = go_online;
        }

        public String getGo_online() {
            return this.go_online;
        }

    }

}
