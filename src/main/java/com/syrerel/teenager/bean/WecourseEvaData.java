/*
 * Models a page of course reviews. ObjEntity holds a list of DataEntity entries and a totalPage
 * count, and the outer class wraps it with tip and mark strings. Each entry keeps the time as a
 * string, an int grade, the review and reply text, the member name and a head portrait string.
 */
package com.syrerel.teenager.bean;

import java.util.List;

public class WecourseEvaData {
    private ObjEntity obj;
    private String tip;
    private String mark;

    /**
     * ObjEntity is a non-static inner class of WecourseEvaData; data is null and totalPage is 0
     * until set, so an unset page looks the same as a page count of zero.
     */
    public class ObjEntity {
        private List<DataEntity> data;
        private int totalPage;

        public class DataEntity {
            /**
             * com_time is kept as a String, so ordering entries by time needs parsing, and this
             * class neither parses nor sorts.
             */
            private String com_time;
            /**
             * An int grade stored as given; no range is enforced, so any int value is kept.
             */
            private int com_grade;
            /**
             * Stays null when unset, so display code must handle a review that has no reply.
             */
            private String com_reply_content;
            private String memb_name;
            private String memb_head_portrait;
            private String com_content;

            public void setCom_time(String com_time) {
                this.com_time = com_time;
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

            public String getCom_time() {
                return com_time;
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
        }

        public void setData(List<DataEntity> data) {
            this.data = data;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public List<DataEntity> getData() {
            return data;
        }

        public int getTotalPage() {
            return totalPage;
        }
    }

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
}
