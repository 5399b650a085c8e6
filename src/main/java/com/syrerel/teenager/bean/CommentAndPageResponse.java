/*
 * Represents a paged reply of comments: obj holds a list of comment entries and the total page
 * count, beside tip and mark strings. Each entry carries a grade, the member's name and portrait,
 * comment and reply text, a time string, course name and type, a play count, an id, a recording
 * URL and a state. Callers go getObj, then getComments, then each entry's getters.
 */
package com.syrerel.teenager.bean;

import java.util.List;

public class CommentAndPageResponse {

    private ObjEntity obj;
    private String tip;
    private String mark;

    public void setObj(ObjEntity obj) {
        this.obj = obj;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public ObjEntity getObj() {
        return obj;
    }

    public String getTip() {
        return tip;
    }

    public String getMark() {
        return mark;
    }

    /**
     * Non-static inner class with CommentsEntity nested one level deeper, so a new entry needs an
     * ObjEntity, which in turn needs the outer response.
     */
    public class ObjEntity {
        private List<CommentsEntity> comments;
        /**
         * Reads 0 until it is set.
         */
        private int totalPage;

        public void setComments(List<CommentsEntity> comments) {
            this.comments = comments;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public List<CommentsEntity> getComments() {
            return comments;
        }

        public int getTotalPage() {
            return totalPage;
        }

        /**
         * Holds one comment; some fields are declared at the top and others after the course
         * accessors, and this placement has no effect on how they are accessed.
         */
        public class CommentsEntity {

            /**
             * com_grade is an int while com_time is a string, so the time is kept as given and is
             * not parsed here.
             */
            private int com_grade;
            private String memb_name;
            /**
             * The reply text has its own field beside com_content, so an entry can carry a comment
             * whose reply is null.
             */
            private String com_reply_content;
            private String com_content;
            private String memb_head_portrait;
            private String com_time;
            private String course_name;
            /**
             * course_type is a string, not a numeric code.
             */
            private String  course_type;

            public String getCourse_name() {
                return course_name;
            }

            public void setCourse_name(String course_name) {
                this.course_name = course_name;
            }

            public String getCourse_type() {
                return course_type;
            }

            public void setCourse_type(String course_type) {
                this.course_type = course_type;
            }

            /**
             * play_size, stt_id and state are ints defaulting to 0, while recording_url is a
             * string that stays null until set.
             */
            private int play_size;
            private int stt_id;
            private String recording_url;
            private int state;

            public void setStt_id(int stt_id) {
                this.stt_id = stt_id;
            }

            public void setCom_time(String com_time) {
                this.com_time = com_time;
            }

            public void setRecording_url(String recording_url) {
                this.recording_url = recording_url;
            }

            public void setCom_grade(int com_grade) {
                this.com_grade = com_grade;
            }

            public void setCom_reply_content(String com_reply_content) {
                this.com_reply_content = com_reply_content;
            }

            public void setMemb_name(String memb_name) {
                this.memb_name = memb_name;
            }

            public void setMemb_head_portrait(String memb_head_portrait) {
                this.memb_head_portrait = memb_head_portrait;
            }

            public void setCom_content(String com_content) {
                this.com_content = com_content;
            }

            public void setPlay_size(int play_size) {
                this.play_size = play_size;
            }

            public void setState(int state) {
                this.state = state;
            }

            public int getStt_id() {
                return stt_id;
            }

            public String getCom_time() {
                return com_time;
            }

            public String getRecording_url() {
                return recording_url;
            }

            public int getCom_grade() {
                return com_grade;
            }

            public String getCom_reply_content() {
                return com_reply_content;
            }

            public String getMemb_name() {
                return memb_name;
            }

            public String getMemb_head_portrait() {
                return memb_head_portrait;
            }

            public String getCom_content() {
                return com_content;
            }

            public int getPlay_size() {
                return play_size;
            }

            public int getState() {
                return state;
            }
        }
    }
}
