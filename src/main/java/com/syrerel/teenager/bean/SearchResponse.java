/*
 * Carries search results as two lists, each with its own total page count: courses of the nested
 * Courses type and teachers of MainResponse.Teachers. The accessors store and return the lists as
 * given, so callers share the same list objects. A list reads null until its setter runs, and the
 * page counts default to 0.
 */
package com.syrerel.teenager.bean;

import java.util.List;

public class SearchResponse extends Base {


    /**
     * Course hits. Each element is an inner Courses instance bound to an enclosing SearchResponse.
     */
    private List<Courses> courses;
    /**
     * Page totals are kept per list, so course and teacher paging are tracked independently, and
     * both read 0 until set.
     */
    private int cou_totalPage;
    private int tea_totalPage;
    private List<MainResponse.Teachers> teachers;

    public void setCourses(List<Courses> courses) {
        this.courses = courses;
    }

    public List<Courses> getCourses() {
        return courses;
    }

    public void setCou_totalPage(int cou_totalPage) {
        this.cou_totalPage = cou_totalPage;
    }

    public int getCou_totalPage() {
        return cou_totalPage;
    }

    public void setTea_totalPage(int tea_totalPage) {
        this.tea_totalPage = tea_totalPage;
    }

    public int getTea_totalPage() {
        return tea_totalPage;
    }

    public void setTeachers(List<MainResponse.Teachers> teachers) {
        this.teachers = teachers;
    }

    public List<MainResponse.Teachers> getTeachers() {
        return teachers;
    }

    /**
     * Courses is non-static, so it can only be created through an outer SearchResponse instance.
     * The fields cate_id, cou_amount, cou_name, cou_minutes and cou_id have package-private
     * access, so other classes in this package can read or write them without the accessors. The
     * fields ref_id, name, course_type, price and min_cou_size are private.
     */
    public class Courses {

        int cate_id;

        public int getRef_id() {
            return ref_id;
        }

        public void setRef_id(int ref_id) {
            this.ref_id = ref_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCourse_type() {
            return course_type;
        }

        public void setCourse_type(String course_type) {
            this.course_type = course_type;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public int getMin_cou_size() {
            return min_cou_size;
        }

        public void setMin_cou_size(int min_cou_size) {
            this.min_cou_size = min_cou_size;
        }

        private int ref_id;
        private String name;
        private String course_type;
        private double price;
        private int min_cou_size;

        public int getCou_id() {
            return cou_id;
        }

        public void setCou_id(int cou_id) {
            this.cou_id = cou_id;
        }

        public int getCou_amount() {
            return cou_amount;
        }

        public void setCou_amount(int cou_amount) {
            this.cou_amount = cou_amount;
        }

        public String getCou_name() {
            return cou_name;
        }

        public void setCou_name(String cou_name) {
            this.cou_name = cou_name;
        }

        public int getCou_minutes() {
            return cou_minutes;
        }

        public void setCou_minutes(int cou_minutes) {
            this.cou_minutes = cou_minutes;
        }

        int cou_amount;
        String cou_name;
        int cou_minutes;

        public int getCate_id() {
            return cate_id;
        }

        public void setCate_id(int cate_id) {
            this.cate_id = cate_id;
        }


        int cou_id;


    }

}
