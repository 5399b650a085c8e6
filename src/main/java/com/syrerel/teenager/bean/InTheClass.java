/*
 * Gson shape of the next-lesson reply. Because obj is null when nothing is booked, read the room
 * and teacher only after a null check.
 */
package com.syrerel.teenager.bean;

/**
 * The member's next upcoming lesson; obj is null when none is booked. endTime is in milliseconds.
 */
public class InTheClass extends Base {

    private InTheClassBean obj;

    public InTheClassBean getObj() {
        return obj;
    }

    public void setObj(InTheClassBean obj) {
        this.obj = obj;
    }

    public static class InTheClassBean {
        /**
         * A numeric room id; the ClassRoom request body takes roomId as a string, so it is
         * converted when joining.
         */
        private int roomId;
        private String courseName;
        private String teacherName;
        private String teacherAvatarUrl;
        /**
         * In milliseconds, so compare it with System.currentTimeMillis() rather than with a clock
         * in seconds.
         */
        private long endTime;

        public int getRoomId() {
            return roomId;
        }

        public void setRoomId(int roomId) {
            this.roomId = roomId;
        }

        public String getCourseName() {
            return courseName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public String getTeacherAvatarUrl() {
            return teacherAvatarUrl;
        }

        public long getEndTime() {
            return endTime;
        }
    }
}
