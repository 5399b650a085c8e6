/*
 * Holds a teacher listing as a three-level tree of mutable beans. The outer object keeps two
 * strings, mark and tip, plus an ObjEntity. That ObjEntity keeps a page count and two lists, one
 * of course entries and one of round entries. Every member is a plain getter or setter with no
 * checks, so values come out exactly as they were put in. The nested classes are non-static inner
 * classes, so creating them with new needs an enclosing instance: an ObjEntity needs a
 * TeacherInfos, and each entry needs an ObjEntity.
 */
package com.syrerel.teenager.domain;

import java.util.List;

public class TeacherInfos {
    /**
     * Stays null until setObj is called, and getObj then returns that same reference, so calling
     * getObj().getTdNtTeacherCourses() before setObj throws a NullPointerException.
     */
    private ObjEntity obj;
    /**
     * mark and tip are stored exactly as given; nothing in this class reads, checks or combines
     * them.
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
     * Non-static inner class: code outside TeacherInfos creates one as info.new ObjEntity(), and
     * each instance keeps a hidden reference to that outer object.
     */
    public class ObjEntity {
        /**
         * Both lists start as null, not empty, until their setters run; the getters hand back the
         * stored list itself, so changes made through a returned list show up here too.
         */
        private List<TdNtTeacherCoursesEntity> tdNtTeacherCourses;
        /**
         * Defaults to 0 when never set, and nothing ties it to the size of either list, so a
         * caller paging through results must compare its own page number against this value.
         */
        private int totalPage;
        private List<TdNtTeacherRoundsEntity> tdNtTeacherRounds;

        public List<TdNtTeacherRoundsEntity> getTdNtTeacherRounds() {
            return tdNtTeacherRounds;
        }

        public void setTdNtTeacherRounds(List<TdNtTeacherRoundsEntity> tdNtTeacherRounds) {
            this.tdNtTeacherRounds = tdNtTeacherRounds;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public void setTdNtTeacherCourses(List<TdNtTeacherCoursesEntity> tdNtTeacherCourses) {
            this.tdNtTeacherCourses = tdNtTeacherCourses;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public List<TdNtTeacherCoursesEntity> getTdNtTeacherCourses() {
            return tdNtTeacherCourses;
        }

        /**
         * One teacher row in the course list. The numeric fields tea_id, tea_total_times and
         * fans_size default to 0 and tea_score to 0.0 when never set, so a missing number looks
         * the same as a real zero. The String fields default to null instead, which keeps a
         * missing value distinct from an empty one.
         */
        public class TdNtTeacherCoursesEntity {
            private int tea_id;
            private String tea_head_portrait;
            private String tc_state;
            private String tea_name;
            private String tea_synopsis;
            private String tea_sound_synopsis;
            private String tea_sex;
            private String university;
            /**
             * Held as a double, so a score such as 4.5 keeps its fraction; any rounding for
             * display is left to the caller.
             */
            private double tea_score;
            private int tea_total_times;
            private String country;
            private String dict_id;
            private String state;
            /**
             * Kept as a String rather than a boolean, so whatever text is set comes back unchanged
             * and any comparison is left to the caller.
             */
            private String collection_flag;
            private int fans_size;

            public int getFans_size() {
                return fans_size;
            }

            public void setFans_size(int fans_size) {
                this.fans_size = fans_size;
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

        /**
         * A reduced teacher row holding only id, portrait and collection flag. Its tea_id has the
         * same int type as in TdNtTeacherCoursesEntity, so ids from the two lists compare directly
         * with ==.
         */
        public class TdNtTeacherRoundsEntity {
            private String tea_head_portrait;
            private int tea_id;
            private String collection_flag;

            public String getCollection_flag() {
                return collection_flag;
            }

            public void setCollection_flag(String collection_flag) {
                this.collection_flag = collection_flag;
            }

            public void setTea_head_portrait(String tea_head_portrait) {
                this.tea_head_portrait = tea_head_portrait;
            }

            public void setTea_id(int tea_id) {
                this.tea_id = tea_id;
            }

            public String getTea_head_portrait() {
                return tea_head_portrait;
            }

            public int getTea_id() {
                return tea_id;
            }
        }
    }
}
