/*
 * Gson shape of a reply whose obj is directly a list of lessons, not an object wrapping one.
 */
package com.syrerel.teenager.bean;

import java.util.List;

/**
 * Trial courses of one category; isStudied is 1 for a course the member has already taken.
 */
public class CourseList extends Base {

    private List<LessonBean> obj;

    public List<LessonBean> getObj() {
        return obj;
    }

    public void setObj(List<LessonBean> obj) {
        this.obj = obj;
    }

    public static class LessonBean {
        /**
         * A numeric course id; request bodies such as CurrencyRequest take cou_id as a string, so
         * it is converted before sending.
         */
        private int courseId;
        private String courseName;
        private String coverUrl;
        private int studyNumber;
        /**
         * An int flag rather than a boolean, so compare it with 1 to find taken courses.
         */
        private int isStudied;

        public int getCourseId() {
            return courseId;
        }

        public String getCourseName() {
            return courseName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public int getStudyNumber() {
            return studyNumber;
        }

        public int getIsStudied() {
            return isStudied;
        }
    }
}
