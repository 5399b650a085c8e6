/*
 * Holds the result of a teacher search: the fields inherited from Base plus one obj, which carries
 * one page of teachers as MainResponse.Teachers items and the total number of pages.
 */
package com.syrerel.teenager.bean;

import java.util.List;

/**
 * 搜索老师的返回：一页老师和总页数。
 */
public class TeacherListResponse extends Base {

    private ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    public static class ObjBean {
        /**
         * Stays 0 until set, the default of an int field.
         */
        private int totalPage;
        /**
         * Null until setTeachers is called; the getter hands back the stored list itself.
         */
        private List<MainResponse.Teachers> teachers;

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public List<MainResponse.Teachers> getTeachers() {
            return teachers;
        }

        public void setTeachers(List<MainResponse.Teachers> teachers) {
            this.teachers = teachers;
        }
    }
}
