/*
 * Gson shape of the reply to joining a classroom. obj holds four parts: the room, the teacher and
 * the student (each with an id, name and avatar), and the course slides. Unlike most replies here
 * it does not extend Base, so there is no mark or tip to check. Slide pages are counted from 1,
 * the same numbering that PptToPager uses for page turns.
 */
package com.syrerel.teenager.bean;

import java.util.List;

/**
 * 进入教室的返回：房间、老师、学生，以及课件每页图片和老师讲到的页码 lastPage（从 1 起）。
 */
public class IntoClassRoom {

    private ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    /**
     * Each of the four parts may be absent if the reply omits it, in which case its getter returns
     * null.
     */
    public static class ObjBean {
        private RoomBean room;
        private TeacherBean teacher;
        private StudentBean student;
        private CourseInfoBean courseInfo;

        public RoomBean getRoom() {
            return room;
        }

        public TeacherBean getTeacher() {
            return teacher;
        }

        public void setTeacher(TeacherBean teacher) {
            this.teacher = teacher;
        }

        public StudentBean getStudent() {
            return student;
        }

        public CourseInfoBean getCourseInfo() {
            return courseInfo;
        }

        public static class RoomBean {
            /**
             * An int here, while ClassRoom holds roomId as a string.
             */
            private int roomId;

            public int getRoomId() {
                return roomId;
            }

            public void setRoomId(int roomId) {
                this.roomId = roomId;
            }
        }

        public static class TeacherBean {
            /**
             * Numeric ids, as sent; neither has a setter.
             */
            private int teacherId;
            private String name;
            private String avatarUrl;

            public int getTeacherId() {
                return teacherId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getAvatarUrl() {
                return avatarUrl;
            }

            public void setAvatarUrl(String avatarUrl) {
                this.avatarUrl = avatarUrl;
            }
        }

        public static class StudentBean {
            /**
             * Numeric ids, as sent; neither has a setter.
             */
            private int studentId;
            private String name;
            private String avatarUrl;

            public int getStudentId() {
                return studentId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getAvatarUrl() {
                return avatarUrl;
            }

            public void setAvatarUrl(String avatarUrl) {
                this.avatarUrl = avatarUrl;
            }
        }

        public static class CourseInfoBean {
            /**
             * Page the teacher last showed, counted from 1; 0 when no page has been turned yet.
             */
            private int lastPage;
            /**
             * Slides in page order, so the list is indexed from 0 while pages count from 1.
             * lastPage 3 refers to ppts.get(2), and lastPage 0 refers to no element at all.
             */
            private List<PptsBean> ppts;

            public int getLastPage() {
                return lastPage;
            }

            public List<PptsBean> getPpts() {
                return ppts;
            }

            public static class PptsBean {
                /**
                 * Image address of one slide page.
                 */
                private String pictureUrl;

                public String getPictureUrl() {
                    return pictureUrl;
                }
            }
        }
    }
}
