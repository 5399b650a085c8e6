/*
 * Groups the fields describing one live item as nested plain data: an outer layer with obj, mark
 * and tip, and an inner ObjEntity with session fields, one LiveEntity and lists of
 * TsNtLiveGivingListsEntity, Memb_headEntity, PicturesEntity, LighticonEntity and LiveComment.
 * Values go in only through setters and come out through getters; no method here computes,
 * validates or converts anything. Every nested class is a non-static inner class, so each instance
 * must be created from an enclosing one, for example detail.new ObjEntity() and obj.new
 * LiveEntity(). Fields never set read back as null, or as 0 and 0.0 for numbers.
 */
package com.syrerel.teenager.domain;

import com.syrerel.teenager.bean.LiveComment;

import java.util.List;

/**
 * The outer layer only pairs the payload obj with two Strings, mark and tip, and does not
 * interpret them. Any check on mark or tip before reading obj is left to callers, and obj stays
 * null until setObj is called.
 */
public class LiveDetailInfo {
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

    /**
     * The nested entity types are inner classes of ObjEntity, so a LiveEntity or PicturesEntity
     * can only be built from an existing ObjEntity, which itself needs a LiveDetailInfo. The
     * getters return the stored references directly, so a list read through getComments or
     * getPictures and then changed also changes what this object holds.
     */
    public class ObjEntity {
        /**
         * The conference title, URL and password are independent Strings. Nothing ties the
         * password to the URL or checks that either is set, so each can be null on its own.
         */
        private String conference_title;
        /* 房间 */
        private String conference_url;
        /* 房间密码 */
        private String conference_password;

        private String share_name;
        private String share_picutre;
        private String share_content;
        private String is_collection;

        /**
         * teacher_id is a String here, while LiveEntity keeps tea_id as an int. Code that matches
         * the two must convert one side, and Integer.parseInt throws NumberFormatException on
         * non-numeric text.
         */
        private String teacher_id;

        public String getConference_title() {
            return conference_title;
        }

        public void setConference_title(String conference_title) {
            this.conference_title = conference_title;
        }

        public String getConference_url() {
            return conference_url;
        }

        public void setConference_url(String conference_url) {
            this.conference_url = conference_url;
        }

        public String getConference_password() {
            return conference_password;
        }

        public void setConference_password(String conference_password) {
            this.conference_password = conference_password;
        }

        public String getTeacher_id() {
            return teacher_id;
        }

        public void setTeacher_id(String teacher_id) {
            this.teacher_id = teacher_id;
        }

        /**
         * share_url goes with share_name, share_picutre, share_content and the separate share
         * field. All five are plain Strings set one by one, and nothing links them.
         */
        private String share_url;
        /* 是否点赞 */
        private int is_like;
        /**
         * The four list fields and the single live object start as null, not as empty lists.
         * Iterating tsNtLiveGivingLists, memb_head, pictures or lighticon before its setter has
         * run throws NullPointerException, so an empty list and a missing one are different
         * states.
         */
        private List<TsNtLiveGivingListsEntity> tsNtLiveGivingLists;
        private List<Memb_headEntity> memb_head;
        private List<PicturesEntity> pictures;
        private LiveEntity live;
        private List<LighticonEntity> lighticon;
        /* 总页数 */
        private int comment_total_page;

        /**
         * getComments returns the same List instance that setComments stored. The accessor pair
         * sits above the field declaration, which Java allows because fields are resolved at class
         * level.
         */
        public List<LiveComment> getComments() {
            return comments;
        }

        public void setComments(List<LiveComment> comments) {
            this.comments = comments;
        }

        /* 评论内容 */
        private List<LiveComment> comments;
        /**
         * Both coupon amounts are double, so arithmetic on them is binary floating point. For
         * example, 0.1 + 0.2 yields 0.30000000000000004, which matters when these values are
         * summed or compared for equality.
         */
        private double coupon_system_amount;
        private double coupon_amount;
        /* 人气值 */
        private int popularity;

        /**
         * is_like is an int, not a boolean. It reads 0 both when it was set to 0 and when it was
         * never set, so this object alone cannot tell those cases apart.
         */
        public int getIs_like() {
            return is_like;
        }

        public void setIs_like(int is_like) {
            this.is_like = is_like;
        }

        /**
         * comment_total_page defaults to 0, so a loop from page 1 up to this value runs no
         * iterations when the field was never filled.
         */
        public int getComment_total_page() {
            return comment_total_page;
        }

        public void setComment_total_page(int comment_total_page) {
            this.comment_total_page = comment_total_page;
        }

        public double getCoupon_system_amount() {
            return coupon_system_amount;
        }

        public void setCoupon_system_amount(double coupon_system_amount) {
            this.coupon_system_amount = coupon_system_amount;
        }

        public int getPopularity() {
            return popularity;
        }

        public void setPopularity(int popularity) {
            this.popularity = popularity;
        }

        public double getCoupon_amount() {
            return coupon_amount;
        }

        public void setCoupon_amount(double coupon_amount) {
            this.coupon_amount = coupon_amount;
        }

        public void setShare_content(String share_content) {
            this.share_content = share_content;
        }

        public void setShare_name(String share_name) {
            this.share_name = share_name;
        }

        /**
         * is_collection is kept as a String, while is_like and is_but are ints, so the two kinds
         * of flag need different tests: text comparison for one, numeric comparison for the other.
         */
        public void setIs_collection(String is_collection) {
            this.is_collection = is_collection;
        }

        public void setShare(String share) {
            this.share = share;
        }

        private String share;

        public void setShare_picutre(String share_picutre) {
            this.share_picutre = share_picutre;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        public void setMemb_head(List<Memb_headEntity> memb_head) {
            this.memb_head = memb_head;
        }

        public void setIs_but(int is_but) {
            this.is_but = is_but;
        }

        private int is_but;

        public void setPictures(List<PicturesEntity> pictures) {
            this.pictures = pictures;
        }

        public void setLive(LiveEntity live) {
            this.live = live;
        }

        public String getShare_content() {
            return share_content;
        }

        public String getShare_name() {
            return share_name;
        }

        public String getIs_collection() {
            return is_collection;
        }

        public String getShare() {
            return share;
        }

        public String getShare_picutre() {
            return share_picutre;
        }

        public String getShare_url() {
            return share_url;
        }

        public List<Memb_headEntity> getMemb_head() {
            return memb_head;
        }

        public int getIs_but() {
            return is_but;
        }

        public List<PicturesEntity> getPictures() {
            return pictures;
        }

        public LiveEntity getLive() {
            return live;
        }

        public void setTsNtLiveGivingLists(List<TsNtLiveGivingListsEntity> tsNtLiveGivingLists) {
            this.tsNtLiveGivingLists = tsNtLiveGivingLists;
        }

        public List<TsNtLiveGivingListsEntity> getTsNtLiveGivingLists() {
            return tsNtLiveGivingLists;
        }

        public void setLighticon(List<LighticonEntity> lighticon) {
            this.lighticon = lighticon;
        }

        public List<LighticonEntity> getLighticon() {
            return lighticon;
        }

        /**
         * Each element of tsNtLiveGivingLists is one of these. giv_amount and giv_teacher_amount
         * are separate doubles: neither is derived from the other, and nothing checks that one
         * does not exceed the other.
         */
        public class TsNtLiveGivingListsEntity {
            /**
             * giv_popularity is independent of ObjEntity.popularity. Setting an item's value does
             * not add to or change the total held by the enclosing object, even though this inner
             * instance keeps a reference to it.
             */
            private int giv_popularity;
            private String giv_name;
            private String giv_us_name;
            //老师实际获得
            private double giv_teacher_amount;
            //实际价格
            private double giv_amount;
            private int giv_id;
            private String giv_icon;
            private String giv_effects;

            public void setGiv_popularity(int giv_popularity) {
                this.giv_popularity = giv_popularity;
            }

            public void setGiv_name(String giv_name) {
                this.giv_name = giv_name;
            }

            public void setGiv_us_name(String giv_us_name) {
                this.giv_us_name = giv_us_name;
            }

            public void setGiv_teacher_amount(double giv_teacher_amount) {
                this.giv_teacher_amount = giv_teacher_amount;
            }

            public void setGiv_amount(double giv_amount) {
                this.giv_amount = giv_amount;
            }

            public void setGiv_id(int giv_id) {
                this.giv_id = giv_id;
            }

            public void setGiv_icon(String giv_icon) {
                this.giv_icon = giv_icon;
            }

            public void setGiv_effects(String giv_effects) {
                this.giv_effects = giv_effects;
            }

            public int getGiv_popularity() {
                return giv_popularity;
            }

            public String getGiv_name() {
                return giv_name;
            }

            public String getGiv_us_name() {
                return giv_us_name;
            }

            public double getGiv_teacher_amount() {
                return giv_teacher_amount;
            }

            public double getGiv_amount() {
                return giv_amount;
            }

            public int getGiv_id() {
                return giv_id;
            }

            public String getGiv_icon() {
                return giv_icon;
            }

            public String getGiv_effects() {
                return giv_effects;
            }
        }

        /**
         * Wraps a single String so that memb_head is a list of objects rather than of Strings.
         * Reading a value takes two steps: getMemb_head().get(i).getMemb_head_portrait().
         */
        public class Memb_headEntity {
            private String memb_head_portrait;

            public void setMemb_head_portrait(String memb_head_portrait) {
                this.memb_head_portrait = memb_head_portrait;
            }

            public String getMemb_head_portrait() {
                return memb_head_portrait;
            }
        }

        /**
         * Pairs an image URL with an int pic_id. The pictures list keeps them in the order it was
         * built, and nothing here sorts by pic_id.
         */
        public class PicturesEntity {
            private String img_url;
            private int pic_id;

            public void setImg_url(String img_url) {
                this.img_url = img_url;
            }

            public void setPic_id(int pic_id) {
                this.pic_id = pic_id;
            }

            public String getImg_url() {
                return img_url;
            }

            public int getPic_id() {
                return pic_id;
            }
        }

        /**
         * This is the single nested live object, held directly rather than in a list, so getLive
         * returns null when it was never set. Its setters come before the field declarations,
         * which has no run-time effect.
         */
        public class LiveEntity {

            /**
             * likes_size and comment_size are stored counts. Nothing here updates them when the
             * comments list on ObjEntity changes, so comment_size and comments.size() can differ.
             */
            private int likes_size;

            public int getLikes_size() {
                return likes_size;
            }

            public void setLikes_size(int likes_size) {
                this.likes_size = likes_size;
            }

            public int getComment_size() {
                return comment_size;
            }

            public void setComment_size(int comment_size) {
                this.comment_size = comment_size;
            }

            private int comment_size;
            /**
             * min_amount is a String while the coupon fields nearby are doubles, so arithmetic on
             * it needs parsing first. Double.parseDouble throws NumberFormatException on
             * non-numeric text and NullPointerException when the value is null.
             */
            private String min_amount;

            public String getMin_amount() {
                return min_amount;
            }

            public void setMin_amount(String min_amount) {
                this.min_amount = min_amount;
            }

            public String getLive_back_url() {
                return live_back_url;
            }

            public void setLive_back_url(String live_back_url) {
                this.live_back_url = live_back_url;
            }

            private String live_back_url;

            public void setTea_id(int tea_id) {
                this.tea_id = tea_id;
            }

            public void setLive_cou_system_amount(double live_cou_system_amount) {
                this.live_cou_system_amount = live_cou_system_amount;
            }

            public void setLive_cou_state(String live_cou_state) {
                this.live_cou_state = live_cou_state;
            }

            public void setLive_cou_synopsis(String live_cou_synopsis) {
                this.live_cou_synopsis = live_cou_synopsis;
            }

            public void setLive_cou_his_id(int live_cou_his_id) {
                this.live_cou_his_id = live_cou_his_id;
            }

            public void setTea_score(double tea_score) {
                this.tea_score = tea_score;
            }

            public void setLive_cou_time(int live_cou_time) {
                this.live_cou_time = live_cou_time;
            }

            public void setLive_cou_his_end_time(String live_cou_his_end_time) {
                this.live_cou_his_end_time = live_cou_his_end_time;
            }

            public void setLive_cou_size(int live_cou_size) {
                this.live_cou_size = live_cou_size;
            }

            public void setLive_cou_id(int live_cou_id) {
                this.live_cou_id = live_cou_id;
            }

            public void setLive_cou_his_time(String live_cou_his_time) {
                this.live_cou_his_time = live_cou_his_time;
            }

            public void setTea_head_portrait(String tea_head_portrait) {
                this.tea_head_portrait = tea_head_portrait;
            }

            public void setTea_name(String tea_name) {
                this.tea_name = tea_name;
            }

            public void setLive_cou_his_picture(String live_cou_his_picture) {
                this.live_cou_his_picture = live_cou_his_picture;
            }

            public void setLive_cou_his_name(String live_cou_his_name) {
                this.live_cou_his_name = live_cou_his_name;
            }

            public void setLive_message_channel(String live_message_channel) {
                this.live_message_channel = live_message_channel;
            }

            public void setLive_channel(String live_channel) {
                this.live_channel = live_channel;
            }

            private int tea_id;
            /**
             * live_cou_system_amount is a double here, while LivesEntity keeps a field of the same
             * name as a String. Moving a value between the two types needs conversion.
             */
            private double live_cou_system_amount;
            private String live_cou_state;
            private String live_cou_synopsis;
            private int live_cou_his_id;
            private double tea_score;
            /**
             * live_cou_time is an int, while live_cou_his_time and live_cou_his_end_time are
             * Strings held without parsing. No ordering between start and end is checked.
             */
            private int live_cou_time;
            private String live_cou_his_end_time;
            private int live_cou_size;
            private int live_cou_id;
            private String live_cou_his_time;
            private String tea_head_portrait;
            private String tea_name;
            private String live_cou_his_picture;
            private String live_cou_his_name;
            private String live_message_channel;
            private String live_channel;

            public int getTea_id() {
                return tea_id;
            }

            public double getLive_cou_system_amount() {
                return live_cou_system_amount;
            }

            public String getLive_cou_state() {
                return live_cou_state;
            }

            public String getLive_cou_synopsis() {
                return live_cou_synopsis;
            }

            public int getLive_cou_his_id() {
                return live_cou_his_id;
            }

            public double getTea_score() {
                return tea_score;
            }

            public int getLive_cou_time() {
                return live_cou_time;
            }

            public String getLive_cou_his_end_time() {
                return live_cou_his_end_time;
            }

            public int getLive_cou_size() {
                return live_cou_size;
            }

            public int getLive_cou_id() {
                return live_cou_id;
            }

            public String getLive_cou_his_time() {
                return live_cou_his_time;
            }

            public String getTea_head_portrait() {
                return tea_head_portrait;
            }

            public String getTea_name() {
                return tea_name;
            }

            public String getLive_cou_his_picture() {
                return live_cou_his_picture;
            }

            public String getLive_cou_his_name() {
                return live_cou_his_name;
            }

            public String getLive_message_channel() {
                return live_message_channel;
            }

            public String getLive_channel() {
                return live_channel;
            }
        }

        /**
         * Each lighticon entry pairs an int dict_id with two name Strings. Nothing checks that
         * dict_id values are unique or that both names are present.
         */
        public class LighticonEntity {
            private String code_eng_name;
            private String code_name;
            private int dict_id;

            public void setCode_eng_name(String code_eng_name) {
                this.code_eng_name = code_eng_name;
            }

            public void setCode_name(String code_name) {
                this.code_name = code_name;
            }

            public void setDict_id(int dict_id) {
                this.dict_id = dict_id;
            }

            public String getCode_eng_name() {
                return code_eng_name;
            }

            public String getCode_name() {
                return code_name;
            }

            public int getDict_id() {
                return dict_id;
            }
        }
    }
}
