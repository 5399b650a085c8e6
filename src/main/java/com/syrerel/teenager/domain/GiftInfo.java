/*
 * Holds a nested set of values in three levels: GiftInfo carries two strings and one ObjEntity,
 * ObjEntity carries scalar fields plus a list of Course_picturesEntity, and each of those carries
 * a string and an int. Every member is a plain field with a getter and setter that store or return
 * the reference as given, with no checks, copying or derived values. ObjEntity and
 * Course_picturesEntity are non-static inner classes, so each instance is created from an existing
 * outer instance: a GiftInfo has to exist before its ObjEntity, and an ObjEntity before its
 * pictures.
 */
package com.syrerel.teenager.domain;

import java.util.List;

public class GiftInfo {


    /**
     * mark and tip are independent of obj, and nothing here ties them together. obj stays null
     * until setObj is called.
     */
    private String mark;
    private String tip;
    private ObjEntity obj;

    /**
     * Stores the reference itself, so later changes made through the caller's ObjEntity are also
     * seen through getObj.
     */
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
     * Non-static, so it is built from a GiftInfo, as in giftInfo.new ObjEntity(). Its constructor
     * implicitly takes that outer instance, so code that builds it by reflection must supply one.
     */
    public class ObjEntity {

        /**
         * int fields read 0 and String fields read null until set, so a 0 from getSst_id cannot be
         * told apart from an unset value.
         */
        private int sst_id;
        private String memb_head_portrait;
        private String page;
        private int live_cou_his_id;
        private String type;
        private String conference_password;
        private String conference_url;
        private String conference_title;
        private int stt_id;
        private int time;
        private String memb_name;
        private String channel;
        /**
         * popularity is held as text, so ordering by it compares characters rather than numbers:
         * "9" sorts after "10".
         */
        private String popularity;
        private int video_switch;
        /**
         * Stored as a double, so a decimal amount is held as the nearest binary fraction, and
         * arithmetic on it can drift, as in 0.1 + 0.2 giving 0.30000000000000004.
         */
        private double memb_balance;
        private String tea_head_portrait;
        private String tea_name;
        private int tea_id;
        /**
         * giv_id is a String, while sst_id, stt_id, live_cou_his_id and tea_id are ints, so these
         * identifiers are not interchangeable by type.
         */
        private String giv_id;
        /**
         * The list is stored and returned as the same reference. It is null when never set, and
         * edits to the returned list change this object's contents.
         */
        private List<Course_picturesEntity> course_pictures;
        private String channelKey;
        private String recordKey;
        /**
         * ts, r and uid are longs, but expiredTs is an int. A long value must be narrowed before
         * setExpiredTs accepts it, and narrowing past the int range changes it: (int) 3000000000L
         * is -1294967296.
         */
        private long ts;
        private long r;
        private long uid;
        private String appID;
        private int expiredTs;

        public void setSst_id(int sst_id) {
            this.sst_id = sst_id;
        }

        public void setMemb_head_portrait(String memb_head_portrait) {
            this.memb_head_portrait = memb_head_portrait;
        }

        public void setPage(String page) {
            this.page = page;
        }

        public void setLive_cou_his_id(int live_cou_his_id) {
            this.live_cou_his_id = live_cou_his_id;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setConference_password(String conference_password) {
            this.conference_password = conference_password;
        }

        public void setConference_url(String conference_url) {
            this.conference_url = conference_url;
        }

        public void setConference_title(String conference_title) {
            this.conference_title = conference_title;
        }

        public void setStt_id(int stt_id) {
            this.stt_id = stt_id;
        }

        public void setTime(int time) {
            this.time = time;
        }

        public void setMemb_name(String memb_name) {
            this.memb_name = memb_name;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public void setPopularity(String popularity) {
            this.popularity = popularity;
        }

        public void setVideo_switch(int video_switch) {
            this.video_switch = video_switch;
        }

        public void setMemb_balance(double memb_balance) {
            this.memb_balance = memb_balance;
        }

        public void setTea_head_portrait(String tea_head_portrait) {
            this.tea_head_portrait = tea_head_portrait;
        }

        public void setTea_name(String tea_name) {
            this.tea_name = tea_name;
        }

        public void setTea_id(int tea_id) {
            this.tea_id = tea_id;
        }

        public void setGiv_id(String giv_id) {
            this.giv_id = giv_id;
        }

        public void setCourse_pictures(List<Course_picturesEntity> course_pictures) {
            this.course_pictures = course_pictures;
        }

        public int getSst_id() {
            return sst_id;
        }

        public String getMemb_head_portrait() {
            return memb_head_portrait;
        }

        public String getPage() {
            return page;
        }

        public int getLive_cou_his_id() {
            return live_cou_his_id;
        }

        public String getType() {
            return type;
        }

        public String getConference_password() {
            return conference_password;
        }

        public String getConference_url() {
            return conference_url;
        }

        public String getConference_title() {
            return conference_title;
        }

        public int getStt_id() {
            return stt_id;
        }

        public int getTime() {
            return time;
        }

        public String getMemb_name() {
            return memb_name;
        }

        public String getChannel() {
            return channel;
        }

        public String getPopularity() {
            return popularity;
        }

        public int getVideo_switch() {
            return video_switch;
        }

        public double getMemb_balance() {
            return memb_balance;
        }

        public String getTea_head_portrait() {
            return tea_head_portrait;
        }

        public String getTea_name() {
            return tea_name;
        }

        public int getTea_id() {
            return tea_id;
        }

        public String getGiv_id() {
            return giv_id;
        }

        public List<Course_picturesEntity> getCourse_pictures() {
            return course_pictures;
        }

        public String getChannelKey() {
            return channelKey;
        }

        public void setChannelKey(String channelKey) {
            this.channelKey = channelKey;
        }

        public String getRecordKey() {
            return recordKey;
        }

        public void setRecordKey(String recordKey) {
            this.recordKey = recordKey;
        }

        public long getTs() {
            return ts;
        }

        public void setTs(long ts) {
            this.ts = ts;
        }

        public long getR() {
            return r;
        }

        public void setR(long r) {
            this.r = r;
        }

        public long getUid() {
            return uid;
        }

        public void setUid(long uid) {
            this.uid = uid;
        }

        public String getAppID() {
            return appID;
        }

        public void setAppID(String appID) {
            this.appID = appID;
        }

        public int getExpiredTs() {
            return expiredTs;
        }

        public void setExpiredTs(int expiredTs) {
            this.expiredTs = expiredTs;
        }

        /**
         * Nested one level further, so each picture needs an enclosing ObjEntity, as in obj.new
         * Course_picturesEntity(). Creating one does not add it to course_pictures; the caller
         * fills a list and passes it to setCourse_pictures.
         */
        public class Course_picturesEntity {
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
    }
}
