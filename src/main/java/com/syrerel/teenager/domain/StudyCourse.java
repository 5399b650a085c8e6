/*
 * Models a paged reply for the user's courses. obj holds totalPage and the current page's list of
 * ListEntity rows, and each row describes one course with category and course ids, size counters,
 * a picture, popularity and member fields. Nothing ties totalPage to the list length, and a list
 * that was never set stays null. ObjEntity and ListEntity are non-static inner classes, so each
 * row is bound to an enclosing ObjEntity.
 */
package com.syrerel.teenager.domain;

import java.util.List;

/**
 * 我的课程
 */
public class StudyCourse {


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
         * totalPage is a plain int with no bounds check, and it is 0 when it was never set.
         */
        private int totalPage;
        private List<ListEntity> list;

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public void setList(List<ListEntity> list) {
            this.list = list;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public List<ListEntity> getList() {
            return list;
        }

        public class ListEntity {
            /**
             * cate_id : 18
             * cou_id : 41
             * totalSize : 20
             * cou_name : 商务越南语
             * size : 0
             * popularity : 1
             */

            private int cate_id;
            private int cou_id;
            private int totalSize;
            private String cou_name;
            /**
             * size and totalSize are independent ints, and the sample gives size 0 with totalSize
             * 20. Nothing here keeps size at or below totalSize or guards a zero totalSize if the
             * two are divided.
             */
            private int size;
            private String picture;
            /**
             * popularity is an int here, while TalkAboutPic.ObjEntity stores its popularity as a
             * String.
             */
            private int popularity;
            private String memb_name;
            /**
             * memb_id is a String, unlike the int course and category ids, so it compares by text.
             */
            private String memb_id;
            private String memb_head_portrait;

            public String getMemb_head_portrait() {
                return memb_head_portrait;
            }

            public void setMemb_head_portrait(String memb_head_portrait) {
                this.memb_head_portrait = memb_head_portrait;
            }

            public String getMemb_name() {
                return memb_name;
            }

            public void setMemb_name(String memb_name) {
                this.memb_name = memb_name;
            }

            public String getMemb_id() {
                return memb_id;
            }

            public void setMemb_id(String memb_id) {
                this.memb_id = memb_id;
            }

            public int getPopularity() {
                return popularity;
            }

            public void setPopularity(int popularity) {
                this.popularity = popularity;
            }


            public void setCate_id(int cate_id) {
                this.cate_id = cate_id;
            }

            public void setCou_id(int cou_id) {
                this.cou_id = cou_id;
            }

            public void setTotalSize(int totalSize) {
                this.totalSize = totalSize;
            }

            public void setCou_name(String cou_name) {
                this.cou_name = cou_name;
            }

            public void setSize(int size) {
                this.size = size;
            }

            public void setPicture(String picture) {
                this.picture = picture;
            }

            public int getCate_id() {
                return cate_id;
            }

            public int getCou_id() {
                return cou_id;
            }

            public int getTotalSize() {
                return totalSize;
            }

            public String getCou_name() {
                return cou_name;
            }

            public int getSize() {
                return size;
            }

            public String getPicture() {
                return picture;
            }
        }
    }
}
