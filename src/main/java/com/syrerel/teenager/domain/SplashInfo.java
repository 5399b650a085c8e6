/*
 * Holds the reply for the launch-page picture. mark and tip report status, and obj then start hold
 * the picture address plus a start and end time stored as long values. The times listed in the
 * ObjEntity sample are actually fields of StartEntity one level down, so read them through
 * getObj().getStart(). Both inner classes are non-static, and nothing checks that the end time is
 * not before the start time.
 */
package com.syrerel.teenager.domain;

/**
 *
 * 启动页图片
 *
 */
public class SplashInfo {


    /**
     * mark : SUCCESS
     * tip : 请求成功
     */

    private ObjEntity obj;
    private String mark;
    private String tip;

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public ObjEntity getObj() {
        return obj;
    }

    public void setObj(ObjEntity obj) {
        this.obj = obj;
    }

    public class ObjEntity {
        /**
         * stp_start_time : 1516420466000
         * stp_end_time : 1516420466000
         */

        private StartEntity start;

        public StartEntity getStart() {
            return start;
        }

        /**
         * start stays null until it is set, so getObj().getStart() must be null-checked before its
         * times are read.
         */
        public void setStart(StartEntity start) {
            this.start = start;
        }

        public class StartEntity {
            private String stp_picture_url;
            private long stp_start_time;
            private long stp_end_time;

            public String getStp_picture_url() {
                return stp_picture_url;
            }

            public void setStp_picture_url(String stp_picture_url) {
                this.stp_picture_url = stp_picture_url;
            }

            public long getStp_start_time() {
                return stp_start_time;
            }

            public void setStp_start_time(long stp_start_time) {
                this.stp_start_time = stp_start_time;
            }

            public long getStp_end_time() {
                return stp_end_time;
            }

            public void setStp_end_time(long stp_end_time) {
                this.stp_end_time = stp_end_time;
            }
        }
    }
}
