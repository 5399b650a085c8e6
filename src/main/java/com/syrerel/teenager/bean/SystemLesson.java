/*
 * Gson shape of the discover home page reply. obj bundles the VIP image and intro link, today's
 * picks, the hot weike list and the first page of all weike. The full list uses CourseEntity, the
 * same row type as AllCourseData.ObjBean.data. Later pages fetched with AllCourseData can
 * therefore be appended to this first page without conversion. WeikeListBean carries only rows and
 * no page count, so the page count comes from the later AllCourseData replies.
 */
package com.syrerel.teenager.bean;

import java.util.List;

/**
 * 发现首页的返回：VIP 图片与介绍链接、今日精选、热门微课和第一页全部微课。
 */
public class SystemLesson extends Base {

    private ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    public static class ObjBean {
        /**
         * Both VIP fields have getters only, so they are read as Gson filled them.
         */
        private String vipUrl;
        private String vipIntroLink;
        private List<TodayBoutiqueEntity> todayBoutique;
        private List<HotWeikeBean> hotWeike;
        private WeikeListBean weikeList;

        public String getVipUrl() {
            return vipUrl;
        }

        public String getVipIntroLink() {
            return vipIntroLink;
        }

        public List<TodayBoutiqueEntity> getTodayBoutique() {
            return todayBoutique;
        }

        public void setTodayBoutique(List<TodayBoutiqueEntity> todayBoutique) {
            this.todayBoutique = todayBoutique;
        }

        public List<HotWeikeBean> getHotWeike() {
            return hotWeike;
        }

        public void setHotWeike(List<HotWeikeBean> hotWeike) {
            this.hotWeike = hotWeike;
        }

        public WeikeListBean getWeikeList() {
            return weikeList;
        }

        /**
         * 一门热门微课：id、封面、标题、讲师名、学生价（0 为免费）和是否加锁。
         */
        public static class HotWeikeBean {
            /**
             * A numeric weike id; convert it to a string for request bodies that take ids as text.
             */
            private int id;
            private String cover_url;
            private String title;
            private String teacher_name;
            /**
             * A double, so the free case is a comparison with 0: 0.0 means free, and 9.9 is a
             * price to show.
             */
            private double student_price;
            /**
             * An int as the server sends it, not a boolean.
             */
            private int is_lock;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getCover_url() {
                return cover_url;
            }

            public void setCover_url(String cover_url) {
                this.cover_url = cover_url;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getTeacher_name() {
                return teacher_name;
            }

            public void setTeacher_name(String teacher_name) {
                this.teacher_name = teacher_name;
            }

            public double getStudent_price() {
                return student_price;
            }

            public void setStudent_price(double student_price) {
                this.student_price = student_price;
            }

            public int getIs_lock() {
                return is_lock;
            }

            public void setIs_lock(int is_lock) {
                this.is_lock = is_lock;
            }
        }

        /**
         * 全部微课的第一页。
         */
        public static class WeikeListBean {
            /**
             * The same element type as AllCourseData.ObjBean.data, so a page from that reply can
             * be added to this list directly.
             */
            private List<CourseEntity> data;

            public List<CourseEntity> getData() {
                return data;
            }

            public void setData(List<CourseEntity> data) {
                this.data = data;
            }
        }
    }
}
