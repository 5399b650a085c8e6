/*
 * Models a paged list of courses. The outer object holds an ObjEntity plus tip and mark strings,
 * and ObjEntity holds a list of DataEntity items, a totalPage count and one objWeikeSubscription
 * record. All three nested types are non-static inner classes, so each needs an enclosing instance
 * before it can be created. Every field moves through a getter and a setter with no checks and no
 * derived values.
 */
package com.syrerel.teenager.bean;

import java.util.List;

public class WecourseChoiceData {
    private ObjEntity obj;
    private String tip;
    private String mark;

    /**
     * data and weikeSubscription are null until set, and totalPage reads 0, so a reader must check
     * data for null before iterating it and cannot tell an unset totalPage from a real zero.
     */
    public class ObjEntity {
        private List<DataEntity> data;
        private int totalPage;
        /**
         * A single object rather than a list, so at most one subscription record comes with a
         * page.
         */
        private objWeikeSubscription weikeSubscription;

        public objWeikeSubscription getWeikeSubscription() {
            return weikeSubscription;
        }

        public void setWeikeSubscription(objWeikeSubscription weikeSubscription) {
            this.weikeSubscription = weikeSubscription;
        }

        /**
         * A subscription record with ids and pay_status as ints and start and end times as longs;
         * nothing here compares the times or checks that the end comes after the start.
         */
        public class objWeikeSubscription{
            private int id ;
            private int memb_id;
            /**
             * Kept as long, so values beyond the int limit of 2147483647 fit without overflow.
             */
            private long subscription_start_time;
            private long subscription_end_time;
            private int pay_status;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getMemb_id() {
                return memb_id;
            }

            public void setMemb_id(int memb_id) {
                this.memb_id = memb_id;
            }

            public long getSubscription_start_time() {
                return subscription_start_time;
            }

            public void setSubscription_start_time(long subscription_start_time) {
                this.subscription_start_time = subscription_start_time;
            }

            public long getSubscription_end_time() {
                return subscription_end_time;
            }

            public void setSubscription_end_time(long subscription_end_time) {
                this.subscription_end_time = subscription_end_time;
            }

            public int getPay_status() {
                return pay_status;
            }

            public void setPay_status(int pay_status) {
                this.pay_status = pay_status;
            }
        }

        /**
         * One course item: category, teacher, cover and price data plus a score and comment and
         * viewer counts. viewer_count and title are declared after the first accessors, but they
         * are ordinary fields, because field order in a Java class has no effect.
         */
        public class DataEntity {
            private int category_id;
            private String category_name;
            /**
             * Stored as a float, while student_price is a double, so mixing the two in arithmetic
             * widens score to double.
             */
            private float score;
            private int commented;
            private String teacher_name;
            private String cover_url;
            private double student_price;
            private String teacher_avatar_url;
            private int id;
            /**
             * is_video is a String, not a boolean, so it must be tested by text with equals;
             * calling equals on the literal keeps the test from throwing when the field is still
             * null.
             */
            private String is_video;

            public String getIs_video() {
                return is_video;
            }

            public void setIs_video(String is_video) {
                this.is_video = is_video;
            }

            public int getCategory_id() {
                return category_id;
            }

            public void setCategory_id(int category_id) {
                this.category_id = category_id;
            }

            public String getCategory_name() {
                return category_name;
            }

            public void setCategory_name(String category_name) {
                this.category_name = category_name;
            }

            public float getScore() {
                return score;
            }

            public void setScore(float score) {
                this.score = score;
            }

            public int getCommented() {
                return commented;
            }

            public void setCommented(int commented) {
                this.commented = commented;
            }

            private int viewer_count;
            private String title;

            public void setTeacher_name(String teacher_name) {
                this.teacher_name = teacher_name;
            }

            public void setCover_url(String cover_url) {
                this.cover_url = cover_url;
            }

            public void setStudent_price(double student_price) {
                this.student_price = student_price;
            }

            public void setTeacher_avatar_url(String teacher_avatar_url) {
                this.teacher_avatar_url = teacher_avatar_url;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setViewer_count(int viewer_count) {
                this.viewer_count = viewer_count;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getTeacher_name() {
                return teacher_name;
            }

            public String getCover_url() {
                return cover_url;
            }

            public double getStudent_price() {
                return student_price;
            }

            public String getTeacher_avatar_url() {
                return teacher_avatar_url;
            }

            public int getId() {
                return id;
            }

            public int getViewer_count() {
                return viewer_count;
            }

            public String getTitle() {
                return title;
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
