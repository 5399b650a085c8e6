/*
 * Carries a member's profile together with a summary of purchased courses: name, phone, area code,
 * sex, portrait, a trial flag, class-hour totals, a count of bought courses and one
 * BuyCourseTop1Bean with the details of a single course package. Every method only reads or writes
 * one field. The class extends Base, so it also has whatever Base declares. BuyCourseTop1Bean is a
 * static nested class, so it can be created on its own with new MeInfo.BuyCourseTop1Bean().
 */
package com.syrerel.teenager.bean;

public class MeInfo extends Base {
    private String memb_head_portrait;
    private String video_switch;
    /**
     * Held as an int, and no method here reads it as a boolean or checks its range.
     */
    private int is_trial;
    /**
     * Stored on its own and never derived from buyCourseTop1, so the two can disagree if only one
     * of them is set.
     */
    private int buyCourseSize;//已购课程Size
    private BuyCourseTop1Bean buyCourseTop1;
    private String memb_name;//用户名
    private String memb_phone;//用户手机
    private String memb_sex;//用户性别
    private String memb_phone_area;//用户手机区号
    /**
     * allClassHours and allClassHoursFinished are separate ints, and nothing here keeps the
     * finished value at or below the total or computes a remainder from them.
     */
    private int allClassHours;//课程总时
    private int allClassHoursFinished;//已完成课程时
    public int getIs_trial() {
        return is_trial;
    }

    public void setIs_trial(int is_trial) {
        this.is_trial = is_trial;
    }

    public String getMemb_head_portrait() {
        return memb_head_portrait;
    }

    public void setMemb_head_portrait(String memb_head_portrait) {
        this.memb_head_portrait = memb_head_portrait;
    }

    public int getBuyCourseSize() {
        return buyCourseSize;
    }

    public void setBuyCourseSize(int buyCourseSize) {
        this.buyCourseSize = buyCourseSize;
    }

    public String getMemb_sex() {
        return memb_sex;
    }

    public void setMemb_sex(String memb_sex) {
        this.memb_sex = memb_sex;
    }

    /**
     * Returns the stored object itself, so changes made through it show up in this MeInfo.
     */
    public MeInfo.BuyCourseTop1Bean getBuyCourseTop1() {
        return buyCourseTop1;
    }

    public void setBuyCourseTop1(MeInfo.BuyCourseTop1Bean buyCourseTop1) {
        this.buyCourseTop1 = buyCourseTop1;
    }

    public String getMemb_phone_area() {
        return memb_phone_area;
    }

    public void setMemb_phone_area(String memb_phone_area) {
        this.memb_phone_area = memb_phone_area;
    }

    public String getMemb_phone() {
        return memb_phone;
    }

    public void setMemb_phone(String memb_phone) {
        this.memb_phone = memb_phone;
    }
    public String getMemb_name() {
        return memb_name;
    }

    public void setMemb_name(String memb_name) {
        this.memb_name = memb_name;
    }


    public int getAllClassHours() {
        return allClassHours;
    }

    public void setAllClassHours(int allClassHours) {
        this.allClassHours = allClassHours;
    }
    public String getVideo_switch() {
        return video_switch;
    }

    public void setVideo_switch(String video_switch) {
        this.video_switch = video_switch;
    }


    /**
     * Static nested class, so it holds no reference to a MeInfo. Several fields are typed Object,
     * and their runtime type is whatever the setter was given, so readers must check with
     * instanceof before casting.
     */
    public static class BuyCourseTop1Bean {
        private String set_name;
        /**
         * Typed Object, like surplus_time, state, minute_amout and original_price below, so a cast
         * to one specific type throws ClassCastException if the stored value has another type.
         */
        private Object set_amout;
        /**
         * buy_time and end_time are longs that read as 0 when never set, and no code here compares
         * them or derives surplus_time from them.
         */
        private long buy_time;
        private long end_time;
        private Object surplus_time;
        private Object state;
        private Object minute_amout;
        private Object original_price;
        private String set_picture;
        private int set_reserve_size;
        private int cou_size;
        /**
         * set_finished_size and set_finish_size are two independent counters with near-identical
         * names, so check which getter you call, since neither is computed from the other or from
         * cou_size.
         */
        private int set_finished_size;
        private int set_finish_size;
        public String getSet_name() {
            return set_name;
        }

        public void setSet_name(String set_name) {
            this.set_name = set_name;
        }
        public Object getSet_amout() {
            return set_amout;
        }

        public void setSet_amout(Object set_amout) {
            this.set_amout = set_amout;
        }
        public long getBuy_time() {
            return buy_time;
        }

        public void setBuy_time(long buy_time) {
            this.buy_time = buy_time;
        }

        public long getEnd_time() {
            return end_time;
        }

        public void setEnd_time(long end_time) {
            this.end_time = end_time;
        }




        public Object getSurplus_time() {
            return surplus_time;
        }

        public void setSurplus_time(Object surplus_time) {
            this.surplus_time = surplus_time;
        }

        public Object getState() {
            return state;
        }

        public void setState(Object state) {
            this.state = state;
        }

        public Object getMinute_amout() {
            return minute_amout;
        }

        public void setMinute_amout(Object minute_amout) {
            this.minute_amout = minute_amout;
        }

        public Object getOriginal_price() {
            return original_price;
        }

        public void setOriginal_price(Object original_price) {
            this.original_price = original_price;
        }

        public String getSet_picture() {
            return set_picture;
        }

        public void setSet_picture(String set_picture) {
            this.set_picture = set_picture;
        }

        public int getSet_type() {
            return set_type;
        }

        public void setSet_type(int set_type) {
            this.set_type = set_type;
        }

        /**
         * Declared after its accessors, which Java allows, and it reads as 0 until set, like every
         * int field here.
         */
        private int set_type;

        public int getSet_reserve_size() {
            return set_reserve_size;
        }

        public void setSet_reserve_size(int set_reserve_size) {
            this.set_reserve_size = set_reserve_size;
        }

        public int getCou_size() {
            return cou_size;
        }

        public void setCou_size(int cou_size) {
            this.cou_size = cou_size;
        }

        public int getSet_finished_size() {
            return set_finished_size;
        }

        public void setSet_finished_size(int set_finished_size) {
            this.set_finished_size = set_finished_size;
        }

        public int getSet_finish_size() {
            return set_finish_size;
        }

        public void setSet_finish_size(int set_finish_size) {
            this.set_finish_size = set_finish_size;
        }

        public int getCou_id() {
            return cou_id;
        }

        public void setCou_id(int cou_id) {
            this.cou_id = cou_id;
        }

        public String getCou_name() {
            return cou_name;
        }

        public void setCou_name(String cou_name) {
            this.cou_name = cou_name;
        }

        public int getMemb_set_id() {
            return memb_set_id;
        }

        public void setMemb_set_id(int memb_set_id) {
            this.memb_set_id = memb_set_id;
        }

        public int getAdditional() {
            return additional;
        }

        public void setAdditional(int additional) {
            this.additional = additional;
        }

        /**
         * These four fields, like set_type, sit after their accessors but belong to the same
         * object, and they read as 0 or null until set.
         */
        private int cou_id;
        private String cou_name;
        private int memb_set_id;
        private int additional;
    }

    /**
     * This getter and setter sit after the nested class, yet they belong to MeInfo, not to
     * BuyCourseTop1Bean.
     */
    public int getAllClassHoursFinished() {
        return allClassHoursFinished;
    }

    public void setAllClassHoursFinished(int allClassHoursFinished) {
        this.allClassHoursFinished = allClassHoursFinished;
    }
}
