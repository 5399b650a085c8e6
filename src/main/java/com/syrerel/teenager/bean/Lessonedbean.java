/*
 * Holds a three-level result: a mark and tip string at the top, and an ObjBean beneath with a
 * course count, a course list and a list of weekly reservation slots. Every level implements
 * Serializable and the nested classes are static, so the whole tree can be Java-serialized and
 * each nested bean can be created on its own without an enclosing instance. The types only store
 * and return values; nothing here validates, copies or links them.
 */
package com.syrerel.teenager.bean;

import java.io.Serializable;
import java.util.List;

public class Lessonedbean implements Serializable {

    /**
     * mark and tip are plain strings with no checks; both stay null until set.
     */
    private String mark;
    private String tip;
    /**
     * Null until set; getObj returns this same reference, so changes made through it show in this
     * bean.
     */
    private ObjBean obj;

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    /**
     * Static and Serializable, so it is built without an outer Lessonedbean, and serializing the
     * outer bean carries it along.
     */
    public static class ObjBean implements Serializable{
        /**
         * Stored apart from courses and defaults to 0; no code here keeps it equal to
         * courses.size(), so a reader should not assume the two match.
         */
        private int courseSize;
        /**
         * Both lists are held by reference and stay null when never set, so callers iterating them
         * need a null check first.
         */
        private List<CoursesBean> courses;
        private List<WeekReservetimeBean> weekReservetime;

        public int getCourseSize() {
            return courseSize;
        }

        public void setCourseSize(int courseSize) {
            this.courseSize = courseSize;
        }

        public List<CoursesBean> getCourses() {
            return courses;
        }

        public void setCourses(List<CoursesBean> courses) {
            this.courses = courses;
        }

        public List<WeekReservetimeBean> getWeekReservetime() {
            return weekReservetime;
        }

        public void setWeekReservetime(List<WeekReservetimeBean> weekReservetime) {
            this.weekReservetime = weekReservetime;
        }

        /**
         * cou_id, study_size, study_time and cate_id are ints that default to 0 when unset; the
         * name, synopsis, grade and English name strings stay null.
         */
        public static class CoursesBean implements Serializable{
            private int cou_id;
            private String cou_name;
            private String cou_synopsis;
            private int study_size;
            private String cou_grade;
            private int study_time;
            private String cou_english_name;
            private int cate_id;

            public int getCou_id() {
                return cou_id;
            }

            public void setCou_id(int cou_id) {
                this.cou_id = cou_id;
            }

            public String getCou_name() {
                return cou_name;
            }

            public void setCou_name(String cou_name) {
                this.cou_name = cou_name;
            }

            public String getCou_synopsis() {
                return cou_synopsis;
            }

            public void setCou_synopsis(String cou_synopsis) {
                this.cou_synopsis = cou_synopsis;
            }

            public int getStudy_size() {
                return study_size;
            }

            public void setStudy_size(int study_size) {
                this.study_size = study_size;
            }

            public String getCou_grade() {
                return cou_grade;
            }

            public void setCou_grade(String cou_grade) {
                this.cou_grade = cou_grade;
            }

            public int getStudy_time() {
                return study_time;
            }

            public void setStudy_time(int study_time) {
                this.study_time = study_time;
            }

            public String getCou_english_name() {
                return cou_english_name;
            }

            public void setCou_english_name(String cou_english_name) {
                this.cou_english_name = cou_english_name;
            }

            public int getCate_id() {
                return cate_id;
            }

            public void setCate_id(int cate_id) {
                this.cate_id = cate_id;
            }
        }

        public static class WeekReservetimeBean implements Serializable{
            /**
             * Held as a long, unlike the int fields beside it; it defaults to 0 when unset.
             */
            private long date;
            private int reserve_time;
            /**
             * An int, not a boolean, so any number the setter receives is kept as is; code here
             * gives no meaning to particular values.
             */
            private int is_valid;
            private int reserve_week;

            public long getDate() {
                return date;
            }

            public void setDate(long date) {
                this.date = date;
            }

            public int getReserve_time() {
                return reserve_time;
            }

            public void setReserve_time(int reserve_time) {
                this.reserve_time = reserve_time;
            }

            public int getIs_valid() {
                return is_valid;
            }

            public void setIs_valid(int is_valid) {
                this.is_valid = is_valid;
            }

            public int getReserve_week() {
                return reserve_week;
            }

            public void setReserve_week(int reserve_week) {
                this.reserve_week = reserve_week;
            }
        }
    }
}
