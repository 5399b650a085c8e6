/*
 * Holds account data as an obj, mark and tip wrapper around an inner ObjEntity of member, course
 * and setting fields, which are set and read through plain accessors with no checks.
 */
package com.syrerel.teenager.domain;

public class Me {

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
     * ObjEntity is inner, so it needs a Me instance to be created. totalSize, size, course, cou_id
     * and cate_id are ints that read 0 until set; the names, phone, pictures, switch and token are
     * Strings that read null.
     */
    public class ObjEntity {
        /**
         * totalSize and size are separate ints, and nothing keeps size at or below totalSize.
         */
        private int totalSize;
        private int size;
        private String memb_name;
        private String memb_sex;
        private String picture;
        private String memb_head_portrait;
        /**
         * course is an int kept apart from cou_id and cou_name. Setting cou_id does not update
         * cou_name or course.
         */
        private int course;
        private int cou_id;
        private int cate_id;
        private String cou_name;
        private String memb_phone;


        /**
         * video_switch is a String, not a boolean, so callers test its text. A null value means it
         * was never set.
         */
        private String video_switch;
        /**
         * rongCloudToken is returned exactly as stored; this class checks neither its format nor
         * its age.
         */
        private String rongCloudToken;

        public String getRongCloudToken() {
            return rongCloudToken;
        }

        public void setRongCloudToken(String rongCloudToken) {
            this.rongCloudToken = rongCloudToken;
        }

        public String getVideo_switch() {
            return video_switch;
        }

        public void setVideo_switch(String video_switch) {
            this.video_switch = video_switch;
        }

        public void setMemb_head_portrait(String memb_head_portrait) {
            this.memb_head_portrait = memb_head_portrait;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public void setCourse(int course) {
            this.course = course;
        }

        public void setMemb_sex(String memb_sex) {
            this.memb_sex = memb_sex;
        }

        public void setMemb_phone(String memb_phone) {
            this.memb_phone = memb_phone;
        }

        public void setCate_id(int cate_id) {
            this.cate_id = cate_id;
        }

        public void setMemb_name(String memb_name) {
            this.memb_name = memb_name;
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

        public String getMemb_head_portrait() {
            return memb_head_portrait;
        }

        public String getPicture() {
            return picture;
        }

        public int getCourse() {
            return course;
        }

        public String getMemb_sex() {
            return memb_sex;
        }

        public String getMemb_phone() {
            return memb_phone;
        }

        public int getCate_id() {
            return cate_id;
        }

        public String getMemb_name() {
            return memb_name;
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
    }
}
