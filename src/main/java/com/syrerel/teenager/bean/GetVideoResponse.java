/*
 * Models a response with a mark, a tip and one Obj that holds member profile strings plus a video
 * switch. Every field is a String, read and written through a plain accessor pair.
 */
package com.syrerel.teenager.bean;

public class GetVideoResponse {

    private Obj obj;
    private String tip;
    private String mark;

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getMark() {
        return mark;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public String getTip() {
        return tip;
    }

    public void setObj(Obj obj) {
        this.obj = obj;
    }

    public Obj getObj() {
        return obj;
    }

    /**
     * An inner, non-static class, so it can only be created through an enclosing GetVideoResponse
     * instance.
     */
    public class Obj {

        private String memb_name;
        /**
         * The phone area and the phone number sit in separate fields, and nothing here joins them,
         * so a caller that needs a full number must combine getMemb_phone_area and getMemb_phone
         * itself.
         */
        private String memb_phone_area;
        private String memb_head_portrait;
        private String memb_sex;
        private String memb_phone;
        /**
         * Held as a String rather than a boolean, so callers must compare its text themselves; a
         * null means it was never set.
         */
        private String video_switch;

        public void setMemb_head_portrait(String memb_head_portrait) {
            this.memb_head_portrait = memb_head_portrait;
        }
        public String getMemb_head_portrait() {
            return memb_head_portrait;
        }

        public void setMemb_sex(String memb_sex) {
            this.memb_sex = memb_sex;
        }
        public String getMemb_sex() {
            return memb_sex;
        }

        public void setMemb_phone_area(String memb_phone_area) {
            this.memb_phone_area = memb_phone_area;
        }
        public String getMemb_phone_area() {
            return memb_phone_area;
        }

        public void setMemb_phone(String memb_phone) {
            this.memb_phone = memb_phone;
        }
        public String getMemb_phone() {
            return memb_phone;
        }

        public void setMemb_name(String memb_name) {
            this.memb_name = memb_name;
        }
        public String getMemb_name() {
            return memb_name;
        }

        public void setVideo_switch(String video_switch) {
            this.video_switch = video_switch;
        }
        public String getVideo_switch() {
            return video_switch;
        }

    }

}
