/*
 * Holds one response carrying a page of comments: an ObjEntity payload plus the strings mark and
 * tip. The payload pairs a totalPage count with a list of CommentEntity records. Each record has a
 * grade, text, member name and head portrait, a time as a long, a reply text, a record string and
 * a record size. Data only passes through setters and getters, and both nested types are inner
 * classes tied to their enclosing instances.
 */
package com.syrerel.teenager.domain;

import java.util.List;

public class TeachDetailComment {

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

        /**
         * An int, so it reads 0 when never set, which looks the same as a response reporting zero
         * pages.
         */
        private int totalPage;
        /**
         * The field is named comments, but its accessors are setComment and getComment. A mapper
         * that works by accessors sees the name comment, while one that works by fields sees
         * comments, so renaming either side changes which name is bound.
         */
        private List<CommentEntity> comments;

        public void setComment(List<CommentEntity> comment) {
            this.comments = comment;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public List<CommentEntity> getComment() {
            return comments;
        }

        public int getTotalPage() {
            return totalPage;
        }

        /**
         * Inner class of ObjEntity, so creating one by hand takes an existing ObjEntity, as in
         * obj.new CommentEntity().
         */
        public class CommentEntity {

            public int getCom_grade() {
                return com_grade;
            }

            public void setCom_grade(int com_grade) {
                this.com_grade = com_grade;
            }

            public String getCom_content() {
                return com_content;
            }

            public void setCom_content(String com_content) {
                this.com_content = com_content;
            }

            public String getMemb_name() {
                return memb_name;
            }

            public void setMemb_name(String memb_name) {
                this.memb_name = memb_name;
            }

            public String getMemb_head_portrait() {
                return memb_head_portrait;
            }

            public void setMemb_head_portrait(String memb_head_portrait) {
                this.memb_head_portrait = memb_head_portrait;
            }

            public long getCom_time() {
                return com_time;
            }

            public void setCom_time(long com_time) {
                this.com_time = com_time;
            }

            public String getCom_reply_content() {
                return com_reply_content;
            }

            public void setCom_reply_content(String com_reply_content) {
                this.com_reply_content = com_reply_content;
            }

            public String getRecord() {
                return record;
            }

            public void setRecord(String record) {
                this.record = record;
            }

            public int getRecord_size() {
                return record_size;
            }

            public void setRecord_size(int record_size) {
                this.record_size = record_size;
            }

            private int com_grade;
            private String com_content;
            private String memb_name;
            private String memb_head_portrait;
            /**
             * A long here, while TeachDetailCommentEntity and TeacherInfo's comments store
             * com_time as a String. Values moving between them need converting.
             */
            private long com_time;

            private String com_reply_content;
            private String record;
            /**
             * A primitive int that defaults to 0. Nothing here links it to the length of the
             * record string.
             */
            private int record_size;
        }
    }

}
