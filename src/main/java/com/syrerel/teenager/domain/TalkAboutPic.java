/*
 * Carries the classroom reply. mark and tip give status, and obj gathers teacher and student names
 * and portraits, balances, start and end times as text, course state, teacher and student channel
 * names, keys, timing values and two picture lists. Values are only stored and returned: nothing
 * here converts the text times, checks course_flag against its listed values, or relates
 * surplus_time to the time strings. ObjEntity and its two picture classes are non-static inner
 * classes, so each picture object is bound to one ObjEntity.
 */
package com.syrerel.teenager.domain;

import java.util.List;

/**
 * 课堂用户信息
 */
public class TalkAboutPic {


    /**
     * mark : SUCCESS
     * tip : 请求成功
     */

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
         * balance : 1000
         * tea_name : 测试
         * end_time : 2017-11-17 21:26
         * stt_id : 134
         * start_time : 2017-11-17 20:26
         * course_flag : 0
         * memb_name : 初二上册
         * channel : course_134_reserve_33
         */

        private double balance; // 学生平台币
        /**
         * balance and memb_balance are separate doubles, and setting one never changes the other.
         */
        private String memb_head_portrait; // 学生头像
        private String tea_head_portrait;// 老师视频背景
        private String tea_name; // 老师名
        private String end_time; // 课程结束时间
        /**
         * course_pictures and picture use two structurally identical but distinct classes, so an
         * element from one list cannot be added to the other.
         */
        private List<Course_picturesEntity> course_pictures;
        private int stt_id; // 下课id
        /**
         * start_time and end_time are Strings in the sample's date-and-minute text form, not long
         * values like ts. They must be parsed before they can be compared.
         */
        private String start_time;
        /**
         * Any int is stored here as given, including values outside the three that the field
         * comment lists.
         */
        private int course_flag;// 课程状态：0、预习课；1、已开始；2、已结束
        private String memb_name; // 课程名
        private String channel; // 老师频道
        private List<PictureEntity> picture;

        private String video_switch; // 视频开关

        /**
         * student_channel is kept apart from channel, and setting either one leaves the other
         * unchanged.
         */
        private String student_channel; // 学生端频道
        private int studySize; // 课程开始节数
        private int surplus_time; // 剩余时间 (当surplus_time 为 负数时表示 课程 正在进行中 或者已结束)


        private int tea_id; // 老师id


        private double sutdy_amount; // 课程单价
        /**
         * free is a String, so testing for a free course means comparing against the text "1", not
         * the number 1.
         */
        private String free; // 是否是免费课程 1为 免费

        private String channelKey; // 教室密钥
        /**
         * ts is a long while expiredTs is an int, and an int holds values only up to 2147483647.
         */
        private long ts; // 当前时间的UNIX时间戳

        /**
         * r is declared long even though its comment describes a 32-bit int, and a long holds any
         * int value without loss.
         */
        private long r; // 根据32位int取得的数字随机数
        /**
         * uid is stored as an int, so code that needs the text form must convert it back, for
         * example with String.valueOf.
         */
        private int uid; // String girdId 转 int的值
        private String appID;
        private int expiredTs; // 授权的时间戳。表示 SDK token的有效期，到这个时间点后 SDK 的权限认证将过期

        private String recordKey; // 录制密钥

        private double memb_balance; // 已签到的学生平台币

        /**
         * time is 0 when it was never set, so any interval computed from it starts at zero
         * seconds.
         */
        private int time;  /// 点赞的时间间隔(秒)

        /**
         * popularity is a String here, while StudyCourse.ObjEntity.ListEntity stores popularity as
         * an int.
         */
        private String popularity; // 实时人气

        private String type; // 响应成功的类型

        /**
         * giv_id is a String, unlike the int ids tea_id and stt_id.
         */
        private String giv_id; // 学生id

        public String getGiv_id() {
            return giv_id;
        }

        public void setGiv_id(String giv_id) {
            this.giv_id = giv_id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getPopularity() {
            return popularity;
        }

        public void setPopularity(String popularity) {
            this.popularity = popularity;
        }

        public int getTime() {
            return time;
        }

        public void setTime(int time) {
            this.time = time;
        }

        public double getMemb_balance() {
            return memb_balance;
        }

        public void setMemb_balance(double memb_balance) {
            this.memb_balance = memb_balance;
        }

        public String getRecordKey() {
            return recordKey;
        }

        public void setRecordKey(String recordKey) {
            this.recordKey = recordKey;
        }

        public String getChannelKey() {
            return channelKey;
        }

        public void setChannelKey(String channelKey) {
            this.channelKey = channelKey;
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

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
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

        public double getSutdy_amount() {
            return sutdy_amount;
        }

        public void setSutdy_amount(double sutdy_amount) {
            this.sutdy_amount = sutdy_amount;
        }

        public String getFree() {
            return free;
        }

        public void setFree(String free) {
            this.free = free;
        }

        public void setTea_id(int tea_id) {
            this.tea_id = tea_id;
        }

        public void setStudySize(int studySize) {
            this.studySize = studySize;
        }

        public void setSurplus_time(int surplus_time) {
            this.surplus_time = surplus_time;
        }

        public void setVideo_switch(String video_switch) {
            this.video_switch = video_switch;
        }

        public void setMemb_head_portrait(String memb_head_portrait) {
            this.memb_head_portrait = memb_head_portrait;
        }

        public void setBalance(double balance) {
            this.balance = balance;
        }

        public void setTea_head_portrait(String tea_head_portrait) {
            this.tea_head_portrait = tea_head_portrait;
        }

        public void setTea_name(String tea_name) {
            this.tea_name = tea_name;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public void setCourse_pictures(List<Course_picturesEntity> course_pictures) {
            this.course_pictures = course_pictures;
        }

        public void setStt_id(int stt_id) {
            this.stt_id = stt_id;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public void setCourse_flag(int course_flag) {
            this.course_flag = course_flag;
        }

        public void setMemb_name(String memb_name) {
            this.memb_name = memb_name;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public int getTea_id() {
            return tea_id;
        }

        public int getStudySize() {
            return studySize;
        }

        public int getSurplus_time() {
            return surplus_time;
        }

        public String getVideo_switch() {
            return video_switch;
        }

        public String getMemb_head_portrait() {
            return memb_head_portrait;
        }

        public double getBalance() {
            return balance;
        }

        public String getTea_head_portrait() {
            return tea_head_portrait;
        }

        public String getTea_name() {
            return tea_name;
        }

        public String getEnd_time() {
            return end_time;
        }

        public List<Course_picturesEntity> getCourse_pictures() {
            return course_pictures;
        }

        public int getStt_id() {
            return stt_id;
        }

        public String getStart_time() {
            return start_time;
        }

        public int getCourse_flag() {
            return course_flag;
        }

        public String getMemb_name() {
            return memb_name;
        }

        public String getChannel() {
            return channel;
        }

        public void setPicture(List<PictureEntity> picture) {
            this.picture = picture;
        }

        public void setStudent_channel(String student_channel) {
            this.student_channel = student_channel;
        }

        public List<PictureEntity> getPicture() {
            return picture;
        }

        public String getStudent_channel() {
            return student_channel;
        }

        /**
         * Each picture only pairs img_url with pic_id, and both stay null or 0 until their setters
         * run.
         */
        public class PictureEntity {
            /**
             * pic_id : 2
             */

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

        public class Course_picturesEntity {
            /**
             * pic_id : 2
             */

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
