/*
 * Models a paged list of teacher entries in the same outer shape as the other domain wrappers:
 * mark, tip and an ObjEntity holding totalPage and a list of AttentionListEntity rows. Each row
 * repeats the teacher fields also held by the course entries and adds go_online, tea_label and a
 * list of MainResponse.Labels. Every method is an unchecked getter or setter. Both nested classes
 * are non-static inner classes, so each needs an enclosing instance when created with new.
 */
package com.syrerel.teenager.domain;

import com.syrerel.teenager.bean.MainResponse;

import java.util.List;

public class TeachersAttentionList {
    /**
     * Null until setObj runs, so reading getObj().getAttentionList() before then throws a
     * NullPointerException.
     */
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

    public class ObjEntity {
        /**
         * Starts at 0 and is never derived from attentionList, so a value of 0 cannot be told
         * apart from one that was never set.
         */
        private int totalPage;
        /**
         * Stays null until setAttentionList runs; the getter returns the stored reference itself,
         * so callers must handle null as well as an empty list.
         */
        private List<AttentionListEntity> attentionList;

        public void setAttentionList(List<AttentionListEntity> attentionList) {
            this.attentionList = attentionList;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public List<AttentionListEntity> getAttentionList() {
            return attentionList;
        }

        public int getTotalPage() {
            return totalPage;
        }

        /**
         * Non-static inner class of ObjEntity, so it holds a reference to the ObjEntity that
         * created it; code outside builds one with obj.new AttentionListEntity().
         */
        public class AttentionListEntity {
            /**
             * Kept as a String, so its text is returned exactly as set and any on or off test is
             * up to the caller.
             */
            private String go_online;

            private int tea_total_times;
            private int tea_id;
            private String university;
            private String tc_state;
            private String country;
            /**
             * A double, so fractional scores are kept; it defaults to 0.0 when never set.
             */
            private double tea_score;
            private int fans_size;
            private String tea_synopsis;
            private String tea_name;
            private String tea_head_portrait;
            private String tea_sex;
            private String tea_sound_synopsis;
            private String dict_id;
            private String collection_flag;
            /**
             * A single int defaulting to 0, separate from the labels list below; setting one does
             * not change the other.
             */
            private int tea_label;
            private String state;

            public int getTea_label() {
                return tea_label;
            }

            public void setTea_label(int tea_label) {
                this.tea_label = tea_label;
            }

            /**
             * Returns the labels field declared further down, which Java allows inside a method
             * body; it is null until setLabels is called.
             */
            public List<MainResponse.Labels> getLabels() {
                return labels;
            }

            public void setLabels(List<MainResponse.Labels> labels) {
                this.labels = labels;
            }

            /**
             * Typed with the nested Labels class of MainResponse, which is why that class is
             * imported.
             */
            private List<MainResponse.Labels> labels;

            public int getFans_size() {
                return fans_size;
            }

            public void setFans_size(int fans_size) {
                this.fans_size = fans_size;
            }

            public String getGo_online() {
                return go_online;
            }

            public void setGo_online(String go_online) {
                this.go_online = go_online;
            }

            public void setUniversity(String university) {
                this.university = university;
            }

            public void setTea_id(int tea_id) {
                this.tea_id = tea_id;
            }

            public void setTea_sex(String tea_sex) {
                this.tea_sex = tea_sex;
            }

            public void setTea_sound_synopsis(String tea_sound_synopsis) {
                this.tea_sound_synopsis = tea_sound_synopsis;
            }

            public void setCollection_flag(String collection_flag) {
                this.collection_flag = collection_flag;
            }

            public void setState(String state) {
                this.state = state;
            }

            public void setTea_score(double tea_score) {
                this.tea_score = tea_score;
            }

            public void setDict_id(String dict_id) {
                this.dict_id = dict_id;
            }

            public void setCountry(String country) {
                this.country = country;
            }

            public void setTea_total_times(int tea_total_times) {
                this.tea_total_times = tea_total_times;
            }

            public void setTea_head_portrait(String tea_head_portrait) {
                this.tea_head_portrait = tea_head_portrait;
            }

            public void setTea_name(String tea_name) {
                this.tea_name = tea_name;
            }

            public void setTc_state(String tc_state) {
                this.tc_state = tc_state;
            }

            public void setTea_synopsis(String tea_synopsis) {
                this.tea_synopsis = tea_synopsis;
            }

            public String getUniversity() {
                return university;
            }

            public int getTea_id() {
                return tea_id;
            }

            public String getTea_sex() {
                return tea_sex;
            }

            public String getTea_sound_synopsis() {
                return tea_sound_synopsis;
            }

            public String getCollection_flag() {
                return collection_flag;
            }

            public String getState() {
                return state;
            }

            public double getTea_score() {
                return tea_score;
            }

            public String getDict_id() {
                return dict_id;
            }

            public String getCountry() {
                return country;
            }

            public int getTea_total_times() {
                return tea_total_times;
            }

            public String getTea_head_portrait() {
                return tea_head_portrait;
            }

            public String getTea_name() {
                return tea_name;
            }

            public String getTc_state() {
                return tc_state;
            }

            public String getTea_synopsis() {
                return tea_synopsis;
            }
        }
    }
}
