/*
 * Represents a paged reply listing teachers: obj holds the teachers list, the total page count and
 * a separate teacher string, beside tip and mark. Each listed teacher carries a portrait string,
 * total times, id, label, nationality, name, state and dict_id. Callers go getObj, then
 * getTeachers, then each entry's getters.
 */
package com.syrerel.teenager.bean;

import java.util.List;


public class CouTeacherListEntity {

    /**
     * obj : {"teachers":[],"tea_totalPage":2}
     * tip : success
     * mark :
     */

    private ObjEntity obj;
    private String tip;
    private String mark;

    public void setObj(ObjEntity obj) {
        this.obj = obj;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public ObjEntity getObj() {
        return obj;
    }

    public String getTip() {
        return tip;
    }

    public String getMark() {
        return mark;
    }

    /**
     * Non-static inner class, as is the nested TeachersEntity, so constructing either with new
     * needs the enclosing instances.
     */
    public class ObjEntity {
        /**
         * teachers : []
         * tea_totalPage : 2
         */

        private int tea_totalPage;
        private List<TeachersEntity> teachers;

        /**
         * Absent from the sample above; it is a single string independent of the teachers list and
         * is left null when not sent.
         */
        private String teacher;

        public String getTeacher() {
            return teacher;
        }

        public void setTeacher(String teacher) {
            this.teacher = teacher;
        }

        public void setTeachers(List<TeachersEntity> teachers) {
            this.teachers = teachers;
        }

        /**
         * The sample value is 2; the field reads 0 before being set.
         */
        public void setTea_totalPage(int tea_totalPage) {
            this.tea_totalPage = tea_totalPage;
        }

        public List<TeachersEntity> getTeachers() {
            return teachers;
        }

        public int getTea_totalPage() {
            return tea_totalPage;
        }

        /**
         * Holds one teacher: tea_id, tea_label and tea_total_times are ints defaulting to 0, while
         * state and dict_id are strings, not numeric codes.
         */
        public class TeachersEntity {

            private String tea_head_portrait;
            private int tea_total_times;
            private int tea_id;
            /**
             * tea_label is an int here, so any label arrives as a number rather than as text.
             */
            private int tea_label;
            /**
             * Unlike CollectTeacherResponse.AttentionList, which has country and university
             * strings, this entry carries a single nationality string.
             */
            private String nationality;
            private String tea_name;
            private String state;
            /**
             * dict_id is a string here, the same type as the same key in
             * CollectTeacherResponse.AttentionList.
             */
            private String dict_id;

            public void setTea_head_portrait(String tea_head_portrait) {
                this.tea_head_portrait = tea_head_portrait;
            }

            public void setDict_id(String dict_id) {
                this.dict_id = dict_id;
            }

            public void setTea_total_times(int tea_total_times) {
                this.tea_total_times = tea_total_times;
            }

            public void setTea_id(int tea_id) {
                this.tea_id = tea_id;
            }

            public void setTea_label(int tea_label) {
                this.tea_label = tea_label;
            }

            public void setNationality(String nationality) {
                this.nationality = nationality;
            }

            public void setTea_name(String tea_name) {
                this.tea_name = tea_name;
            }

            public void setState(String state) {
                this.state = state;
            }

            public String getTea_head_portrait() {
                return tea_head_portrait;
            }

            public String getDict_id() {
                return dict_id;
            }

            public int getTea_total_times() {
                return tea_total_times;
            }

            public int getTea_id() {
                return tea_id;
            }

            public int getTea_label() {
                return tea_label;
            }

            public String getNationality() {
                return nationality;
            }

            public String getTea_name() {
                return tea_name;
            }

            public String getState() {
                return state;
            }
        }
    }
}
