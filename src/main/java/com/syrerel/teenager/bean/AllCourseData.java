package com.syrerel.teenager.bean;

import java.util.List;

/**
 * One page of weike courses: the rows in obj.data and the page count in obj.totalPage.
 */
public class AllCourseData extends Base {

    private ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    public static class ObjBean {
        /**
         * Number of pages the server holds; callers stop loading more past it.
         */
        private int totalPage;
        private List<CourseEntity> data;

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public List<CourseEntity> getData() {
            return data;
        }

        public void setData(List<CourseEntity> data) {
            this.data = data;
        }
    }
}
