/*
 * Holds mark, tip and an obj that wraps a list of course entries, each an int cou_id with a
 * cou_name string. The nested classes are inner, not static, so each ObjEntity belongs to a
 * CourseList and each CourseListEntity belongs to an ObjEntity.
 */
package com.syrerel.teenager.domain;

import java.util.List;

public class CourseList {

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

        private List<CourseListEntity> courseList;

        public void setCourseList(List<CourseListEntity> courseList) {
            this.courseList = courseList;
        }

        public List<CourseListEntity> getCourseList() {
            return courseList;
        }

        /**
         * Creating one in code needs an enclosing instance, for example objEntity.new
         * CourseListEntity(). Note that cou_id here is an int, not a String.
         */
        public class CourseListEntity {
            private int cou_id;
            private String cou_name;

            public void setCou_id(int cou_id) {
                this.cou_id = cou_id;
            }

            public void setCou_name(String cou_name) {
                this.cou_name = cou_name;
            }

            public int getCou_id() {
                return cou_id;
            }

            public String getCou_name() {
                return cou_name;
            }
        }
    }


}
