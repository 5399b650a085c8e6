/*
 * Holds a course's detail response: the fields inherited from Base plus one ObjBean with the
 * course text, media links, price, int flags, scores, share texts, teacher, member promotion and
 * the list of parts. Every class in this graph implements Serializable because Java serialization
 * walks each referenced object and throws NotSerializableException at the first one that does not.
 * Data moves in and out only through the getters and setters, which read and write the fields
 * directly.
 */
package com.syrerel.teenager.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 微课（系统课）详情的返回：价格、购买与订阅状态、评分、讲师、促销和各节目录；可序列化，
 * 以便放进 Bundle 交给各个 Fragment。
 */
public class WecourseData extends Base implements Serializable {
    private ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    /**
     * Must implement Serializable on its own: the outer class being Serializable says nothing
     * about the classes of its fields, and the same holds for the three nested classes below.
     */
    public static class ObjBean implements Serializable {
        private String title;
        private String intro;
        private String cover_url;
        private String intro_video;
        /**
         * A double, so a price such as 0.1 is stored as the nearest binary fraction rather than
         * exactly 0.1.
         */
        private double price;
        /**
         * is_video, bought, subscribed, commented and update_course are ints rather than booleans
         * and read 0 until something sets them.
         */
        private int is_video;
        private int bought;
        private int subscribed;
        private String subscriptionDesc;
        private int commented;
        /**
         * my_score is a float and score a double: the float keeps about 7 significant digits, the
         * double about 15.
         */
        private float my_score;
        private double score;
        private int buy_count;
        private int update_course;
        private String share_name;
        private String share_content;
        private String share_url;
        private String share_picture;
        /**
         * teacher and memberSalesPromotion are single nested objects and stay null until set.
         */
        private TeacherBean teacher;
        private MemberSalesPromotionBean memberSalesPromotion;
        /**
         * For the whole object to serialize, the list instance itself must be serializable as well
         * as its PartsBean items; ArrayList is.
         */
        private List<PartsBean> parts;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getIntro() {
            return intro;
        }

        public String getCover_url() {
            return cover_url;
        }

        public void setCover_url(String cover_url) {
            this.cover_url = cover_url;
        }

        public String getIntro_video() {
            return intro_video;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public int getIs_video() {
            return is_video;
        }

        public void setIs_video(int is_video) {
            this.is_video = is_video;
        }

        public int getBought() {
            return bought;
        }

        public int getSubscribed() {
            return subscribed;
        }

        public String getSubscriptionDesc() {
            return subscriptionDesc;
        }

        public int getCommented() {
            return commented;
        }

        public void setCommented(int commented) {
            this.commented = commented;
        }

        public float getMy_score() {
            return my_score;
        }

        public double getScore() {
            return score;
        }

        public void setScore(double score) {
            this.score = score;
        }

        public int getBuy_count() {
            return buy_count;
        }

        public int getUpdate_course() {
            return update_course;
        }

        public String getShare_name() {
            return share_name;
        }

        public void setShare_name(String share_name) {
            this.share_name = share_name;
        }

        public String getShare_content() {
            return share_content;
        }

        public void setShare_content(String share_content) {
            this.share_content = share_content;
        }

        public String getShare_url() {
            return share_url;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        public String getShare_picture() {
            return share_picture;
        }

        public TeacherBean getTeacher() {
            return teacher;
        }

        public void setTeacher(TeacherBean teacher) {
            this.teacher = teacher;
        }

        public MemberSalesPromotionBean getMemberSalesPromotion() {
            return memberSalesPromotion;
        }

        /**
         * Returns the stored list itself, not a copy, so a caller that edits it changes this
         * object too.
         */
        public List<PartsBean> getParts() {
            return parts;
        }

        /**
         * Keeps a reference to the given list rather than copying it.
         */
        public void setParts(List<PartsBean> parts) {
            this.parts = parts;
        }

        /**
         * 讲师：id、姓名、头像、是否认证（1 为认证）和标签。
         */
        public static class TeacherBean implements Serializable {
            private int teacher_id;
            private String teacher_name;
            private String teacher_avatar_url;
            private int teacher_valid;
            /**
             * Null until setLabels is called; the getter and setter pass the same list through by
             * reference.
             */
            private List<String> labels;

            public int getTeacher_id() {
                return teacher_id;
            }

            public void setTeacher_id(int teacher_id) {
                this.teacher_id = teacher_id;
            }

            public String getTeacher_name() {
                return teacher_name;
            }

            public void setTeacher_name(String teacher_name) {
                this.teacher_name = teacher_name;
            }

            public String getTeacher_avatar_url() {
                return teacher_avatar_url;
            }

            public void setTeacher_avatar_url(String teacher_avatar_url) {
                this.teacher_avatar_url = teacher_avatar_url;
            }

            public int getTeacher_valid() {
                return teacher_valid;
            }

            public void setTeacher_valid(int teacher_valid) {
                this.teacher_valid = teacher_valid;
            }

            public List<String> getLabels() {
                return labels;
            }

            public void setLabels(List<String> labels) {
                this.labels = labels;
            }
        }

        /**
         * 给当前用户的促销：id（关闭时上报）和说明文字。
         */
        public static class MemberSalesPromotionBean implements Serializable {
            private int id;
            private String desc;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getDesc() {
                return desc;
            }
        }

        /**
         * 一节：标题、时长（秒）、更新时间（毫秒）和是否学过（大于 0 为学过）。
         */
        public static class PartsBean implements Serializable {
            private String title;
            /**
             * Whole seconds, so 3600 is one hour.
             */
            private int duration;
            /**
             * A long because millisecond timestamps go far past the int limit of 2147483647, which
             * is less than 25 days of milliseconds.
             */
            private long update_date;
            private int isStudy;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public int getDuration() {
                return duration;
            }

            public void setDuration(int duration) {
                this.duration = duration;
            }

            public long getUpdate_date() {
                return update_date;
            }

            public int getIsStudy() {
                return isStudy;
            }
        }
    }
}
