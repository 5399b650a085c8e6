/*
 * Holds one response as three parts: an ObjEntity payload and two plain strings, mark and tip. The
 * payload in turn wraps a single TeacherEntity with thirteen fields. Values only go in through
 * setters and come out through getters, and no method checks, converts or derives anything. Both
 * nested types are inner classes, not static ones, so an ObjEntity exists only inside a
 * TalkAboutSeeInfo and a TeacherEntity only inside an ObjEntity.
 */
package com.syrerel.teenager.domain;

public class TalkAboutSeeInfo {

    /**
     * Stays null until setObj is called, so callers that go straight to getObj().getTeacher() need
     * the payload to have been filled first.
     */
    private ObjEntity obj;
    /**
     * Stored and returned as given. No method in this class reads or interprets mark or tip.
     */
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
     * Because this is an inner class, code outside TalkAboutSeeInfo has to create it as outer.new
     * ObjEntity(), and each instance keeps a reference to its enclosing object.
     */
    public class ObjEntity {

        /**
         * Null until setTeacher is called. Nothing here creates a TeacherEntity on demand.
         */
        private TeacherEntity teacher;

        public void setTeacher(TeacherEntity teacher) {
            this.teacher = teacher;
        }

        public TeacherEntity getTeacher() {
            return teacher;
        }

        /**
         * Sits two inner levels deep, so building one by hand takes an existing ObjEntity, as in
         * obj.new TeacherEntity().
         */
        public class TeacherEntity {

            private String country;
            private String dict_id;
            private String state;
            private String tc_state;
            private String tea_head_portrait;
            /**
             * An int, so an id that was never set reads as 0 rather than null. Zero cannot be told
             * apart from an explicit 0.
             */
            private int tea_id;
            private String tea_name;
            /**
             * Kept as a double here. In TdNtTeacherCoursesEntity the same score is a String, so
             * moving values between the two needs a conversion.
             */
            private double tea_score;
            private String tea_sex;
            private String tea_sound_synopsis;
            private String tea_synopsis;
            /**
             * Also a primitive: reads 0 when absent, for example 0 for a teacher whose count never
             * arrived.
             */
            private int tea_total_times;
            private String university;

            public void setCountry(String country) {
                this.country = country;
            }

            public void setDict_id(String dict_id) {
                this.dict_id = dict_id;
            }

            public void setState(String state) {
                this.state = state;
            }

            public void setTc_state(String tc_state) {
                this.tc_state = tc_state;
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

            public void setTea_score(double tea_score) {
                this.tea_score = tea_score;
            }

            public void setTea_sex(String tea_sex) {
                this.tea_sex = tea_sex;
            }

            public void setTea_sound_synopsis(String tea_sound_synopsis) {
                this.tea_sound_synopsis = tea_sound_synopsis;
            }

            public void setTea_synopsis(String tea_synopsis) {
                this.tea_synopsis = tea_synopsis;
            }

            public void setTea_total_times(int tea_total_times) {
                this.tea_total_times = tea_total_times;
            }

            public void setUniversity(String university) {
                this.university = university;
            }

            public String getCountry() {
                return country;
            }

            public String getDict_id() {
                return dict_id;
            }

            public String getState() {
                return state;
            }

            public String getTc_state() {
                return tc_state;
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

            public double getTea_score() {
                return tea_score;
            }

            public String getTea_sex() {
                return tea_sex;
            }

            public String getTea_sound_synopsis() {
                return tea_sound_synopsis;
            }

            public String getTea_synopsis() {
                return tea_synopsis;
            }

            public int getTea_total_times() {
                return tea_total_times;
            }

            public String getUniversity() {
                return university;
            }
        }
    }
}
