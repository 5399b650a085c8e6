/*
 * Represents a reply for booking a course: obj holds the available courses, a list of weekly
 * reservation slots and a separate course count, with mark and tip strings alongside. Every class
 * here implements Serializable and every nested class is static, so the whole tree qualifies for
 * Java serialization, provided the Object-typed fields hold serializable values. Nested beans can
 * also be created without an outer instance. Callers go getObj, then getCourses or
 * getWeekReservetime, then each entry's getters.
 */
package com.syrerel.teenager.bean;

import java.io.Serializable;
import java.util.List;

public class CourseAppointmentBean implements Serializable{


    /**
     * mark :
     * obj : {"courses":[{"cou_english_name":"轮子","cou_grade":"高级","cou_id":281,"cou_name":"轮子课","cou_synopsis":null,"study_size":107,"study_time":null}],"weekReservetime":[{"is_valid":0,"reserve_time":22,"reserve_week":5,"date":1496937600000},{"is_valid":0,"reserve_time":23,"reserve_week":5,"date":1496937600000},{"is_valid":0,"reserve_time":15,"reserve_week":6,"date":1497024000000},{"is_valid":0,"reserve_time":16,"reserve_week":6,"date":1497024000000},{"is_valid":0,"reserve_time":17,"reserve_week":6,"date":1497024000000},{"is_valid":0,"reserve_time":18,"reserve_week":6,"date":1497024000000},{"is_valid":0,"reserve_time":19,"reserve_week":6,"date":1497024000000},{"is_valid":0,"reserve_time":20,"reserve_week":6,"date":1497024000000},{"is_valid":0,"reserve_time":21,"reserve_week":6,"date":1497024000000},{"is_valid":0,"reserve_time":22,"reserve_week":6,"date":1497024000000},{"is_valid":0,"reserve_time":15,"reserve_week":0,"date":1496851200000},{"is_valid":0,"reserve_time":16,"reserve_week":0,"date":1496851200000},{"is_valid":0,"reserve_time":17,"reserve_week":0,"date":1496851200000},{"is_valid":0,"reserve_time":18,"reserve_week":0,"date":1496851200000},{"is_valid":0,"reserve_time":19,"reserve_week":0,"date":1496851200000},{"is_valid":0,"reserve_time":20,"reserve_week":0,"date":1496851200000},{"is_valid":0,"reserve_time":21,"reserve_week":0,"date":1496851200000},{"is_valid":0,"reserve_time":22,"reserve_week":0,"date":1496851200000},{"is_valid":0,"reserve_time":23,"reserve_week":0,"date":1496851200000}],"courseSize":45}
     * tip :
     */

    private String mark;
    private ObjBean obj;
    private String tip;

    /**
     * mark and tip are empty in the sample above; only obj carries data there.
     */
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
     * Static nested class, so new CourseAppointmentBean.ObjBean() works without an outer object;
     * it must stay Serializable, because the outer bean holds it as a field and serializes it
     * along with itself.
     */
    public static class ObjBean implements Serializable {
        /**
         * courses : [{"cou_english_name":"轮子","cou_grade":"高级","cou_id":281,"cou_name":"轮子课","cou_synopsis":null,"study_size":107,"study_time":null}]
         * weekReservetime : [{"is_valid":0,"reserve_time":22,"reserve_week":5,"date":1496937600000},{"is_valid":0,"reserve_time":23,"reserve_week":5,"date":1496937600000},{"is_valid":0,"reserve_time":15,"reserve_week":6,"date":1497024000000},{"is_valid":0,"reserve_time":16,"reserve_week":6,"date":1497024000000},{"is_valid":0,"reserve_time":17,"reserve_week":6,"date":1497024000000},{"is_valid":0,"reserve_time":18,"reserve_week":6,"date":1497024000000},{"is_valid":0,"reserve_time":19,"reserve_week":6,"date":1497024000000},{"is_valid":0,"reserve_time":20,"reserve_week":6,"date":1497024000000},{"is_valid":0,"reserve_time":21,"reserve_week":6,"date":1497024000000},{"is_valid":0,"reserve_time":22,"reserve_week":6,"date":1497024000000},{"is_valid":0,"reserve_time":15,"reserve_week":0,"date":1496851200000},{"is_valid":0,"reserve_time":16,"reserve_week":0,"date":1496851200000},{"is_valid":0,"reserve_time":17,"reserve_week":0,"date":1496851200000},{"is_valid":0,"reserve_time":18,"reserve_week":0,"date":1496851200000},{"is_valid":0,"reserve_time":19,"reserve_week":0,"date":1496851200000},{"is_valid":0,"reserve_time":20,"reserve_week":0,"date":1496851200000},{"is_valid":0,"reserve_time":21,"reserve_week":0,"date":1496851200000},{"is_valid":0,"reserve_time":22,"reserve_week":0,"date":1496851200000},{"is_valid":0,"reserve_time":23,"reserve_week":0,"date":1496851200000}]
         * courseSize : 45
         */

        private int courseSize;
        private List<CoursesBean> courses;
        /**
         * In the sample every slot has is_valid 0, and slots with the same reserve_week share one
         * date value.
         */
        private List<WeekReservetimeBean> weekReservetime;

        /**
         * Returns the count the reply sent, not the list length: in the sample above courseSize is
         * 45 while courses holds one entry.
         */
        public int getCourseSize() {
            return courseSize;
        }

        public void setCourseSize(int courseSize) {
            this.courseSize = courseSize;
        }

        /**
         * Returns null, not an empty list, if setCourses was never called.
         */
        public List<CoursesBean> getCourses() {
            return courses;
        }

        public void setCourses(List<CoursesBean> courses) {
            this.courses = courses;
        }

        public List<WeekReservetimeBean> getWeekReservetime() {
            return weekReservetime;
        }

        /**
         * Replaces the whole list and stores the reference as given, so later changes to the
         * caller's list show through here.
         */
        public void setWeekReservetime(List<WeekReservetimeBean> weekReservetime) {
            this.weekReservetime = weekReservetime;
        }

        /**
         * Static nested course entry; cou_synopsis and study_time are typed Object since the
         * sample holds null for both, and serializing the bean then needs whatever they hold to be
         * serializable, or writeObject throws NotSerializableException.
         */
        public static class CoursesBean implements Serializable {
            /**
             * cou_english_name : 轮子
             * cou_grade : 高级
             * cou_id : 281
             * cou_name : 轮子课
             * cou_synopsis : null
             * study_size : 107
             * study_time : null
             */

            private String cou_english_name;
            private String cou_grade;
            /**
             * cou_id and study_size are ints, 281 and 107 in the sample, while cou_grade is a text
             * label, not a number.
             */
            private int cou_id;
            private String cou_name;
            private Object cou_synopsis;
            private int study_size;
            private Object study_time;
            /**
             * cate_id and stand are absent from the sample above; cate_id reads 0 and stand null
             * until set.
             */
            private int cate_id;
            private String stand;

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

            /**
             * Returns Object, so callers must check for null and the runtime type before casting.
             */
            public Object getCou_synopsis() {
                return cou_synopsis;
            }

            public void setCou_synopsis(Object cou_synopsis) {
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

            /**
             * Also typed Object and null in the sample, so callers must handle null before using
             * it.
             */
            public Object getStudy_time() {
                return study_time;
            }

            public void setStudy_time(Object study_time) {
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

            public String getStand() {
                return stand;
            }

            public void setStand(String stand) {
                this.stand = stand;
            }
        }

        /**
         * Static nested slot entry: reserve_time, is_valid and reserve_week are ints, while date
         * is a long because sample values such as 1496937600000 exceed Integer.MAX_VALUE,
         * 2147483647.
         */
        public static class WeekReservetimeBean implements Serializable {
            /**
             * is_valid : 0
             * reserve_time : 22
             * reserve_week : 5
             * date : 1496937600000
             */

            private int reserve_time;
            /**
             * is_valid is an int, 0 throughout the sample, not a boolean, so checks on it compare
             * numbers.
             */
            private int is_valid;
            /**
             * Sample values are 0, 5 and 6; nothing here restricts the range.
             */
            private int reserve_week;
            /**
             * Narrowing this to int would overflow, since 1496937600000 is roughly 697 times
             * Integer.MAX_VALUE.
             */
            private long date;

            /**
             * Sample values run from 15 to 23; returns 0 if never set.
             */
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

            /**
             * Returns the raw long as sent, with no conversion to any date type.
             */
            public long getDate() {
                return date;
            }

            public void setDate(long date) {
                this.date = date;
            }
        }



    }
}
