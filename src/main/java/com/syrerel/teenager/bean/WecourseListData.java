/*
 * Models a paged course-list response: top-level tip and mark strings plus an ObjEntity that holds
 * a list of DataEntity course records and a total page count. Every field is filled only through
 * setters and read back unchanged through getters, with no checks or defaults beyond Java's own
 * (null for strings and the list, 0 for ints).
 */
package com.syrerel.teenager.bean;

import java.util.List;

public class WecourseListData {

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
     * Non-static inner class, so constructing one directly needs an enclosing WecourseListData
     * instance.
     */
    public class ObjEntity {

        private List<DataEntity> data;
        /**
         * Stays 0 if the source never sets it, which is indistinguishable from a real zero page
         * count.
         */
        private int totalPage;

        public void setData(List<DataEntity> data) {
            this.data = data;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        /**
         * Returns the same list reference that setData stored, or null if it was never set.
         */
        public List<DataEntity> getData() {
            return data;
        }

        public int getTotalPage() {
            return totalPage;
        }

        /**
         * One course entry, also a non-static inner class that needs an enclosing ObjEntity
         * instance to be constructed directly.
         */
        public class DataEntity {
            private int course_count;

            public int getCourse_count() {
                return course_count;
            }

            public void setCourse_count(int course_count) {
                this.course_count = course_count;
            }

            private int duration;
            private String cover_url;
            private int buy_number;
            private int id;
            private String title;

            public void setDuration(int duration) {
                this.duration = duration;
            }

            public void setCover_url(String cover_url) {
                this.cover_url = cover_url;
            }

            public void setBuy_number(int buy_number) {
                this.buy_number = buy_number;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public int getDuration() {
                return duration;
            }

            public String getCover_url() {
                return cover_url;
            }

            public int getBuy_number() {
                return buy_number;
            }

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
