/*
 * Wraps a paged list of a member's course packages: the outer object keeps mark, tip and one
 * ObjEntity, which keeps totalPage and a list of SetmealsEntity rows. The accessors only store and
 * return fields. Both nested types are non-static inner classes, so an ObjEntity needs a
 * MyCourseBean instance and a SetmealsEntity needs an ObjEntity instance before it can be created.
 */
package com.syrerel.teenager.bean;

import java.util.List;

public class MyCourseBean {

    private ObjEntity obj;
    private String tip;
    private String mark;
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

    /**
     * Created as bean.new ObjEntity(). totalPage reads as 0 and setmeals as null until set, so
     * code that iterates the list must check for null first.
     */
    public class ObjEntity {
        private int totalPage;
        /**
         * The list passed to setSetmeals is kept as the same object, so changes the caller makes
         * to it later are seen here too.
         */
        private List<SetmealsEntity> setmeals;
        public void setSetmeals(List<SetmealsEntity> setmeals) {
            this.setmeals = setmeals;
        }
        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }
        public List<SetmealsEntity> getSetmeals() {
            return setmeals;
        }
        public int getTotalPage() {
            return totalPage;
        }

        /**
         * Has only the default constructor and setters, so any field given no value keeps 0 or
         * null. It mirrors MeInfo.BuyCourseTop1Bean, but here buy_time, end_time and the prices
         * are Strings, while that class uses long and Object, so values cannot be moved between
         * the two without conversion.
         */
        public class SetmealsEntity {
            /**
             * original_price and set_amout are both Strings, so any arithmetic on them needs
             * parsing first, and parsing throws NumberFormatException on text that is not a
             * number.
             */
            private String original_price;   // 原价

            /**
             * The int counters, such as this one, cou_size, set_reserve_size and additional, are
             * plain stored numbers, and nothing here relates them to each other, for example by
             * adding additional into a total.
             */
            private int set_finish_size;  //  套餐课剩余size

            private String set_amout; // 套餐课程原价

            private String end_time;   //  套餐结束时间

            private int set_type;   //   套餐类型

            private int cou_size;   //  总时间

            private String buy_time;  //  套餐购买时间

            private int cou_id;  //  课程ID
            private int additional;   //   赠送课时

            private String set_name;   //  套餐名称

            private String cou_name;   //  课程名称

            private int set_reserve_size;   //  总时间

            /**
             * An int kept apart from cou_id. Both read as 0 until set, so a 0 here can mean the
             * value was never filled in.
             */
            private  int memb_set_id;   //  用户套餐课程id

            private String set_picture;   //  头像icon

            private String state;   //    套餐购买状态

            private String surplus_time;    //    剩余时间

            private String minute_amout;    //   每分钟价格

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
             * Written on one line, unlike the other accessors, but it behaves the same way and
             * returns the field as stored.
             */
            public String getCou_name() { return cou_name; }
            public void setCou_name(String cou_name) {
                this.cou_name = cou_name;
            }

            public void setOriginal_price(String original_price) {
                this.original_price = original_price;
            }
            public void setSet_finish_size(int set_finish_size) {
                this.set_finish_size = set_finish_size;
            }
            public void setSet_amout(String set_amout) {
                this.set_amout = set_amout;
            }
            public void setEnd_time(String end_time) {
                this.end_time = end_time;
            }
            public void setSet_type(int set_type) {
                this.set_type = set_type;
            }
            public void setCou_size(int cou_size) {
                this.cou_size = cou_size;
            }
            public void setBuy_time(String buy_time) {
                this.buy_time = buy_time;
            }
            public void setCou_id(int cou_id) {
                this.cou_id = cou_id;
            }
            public void setSet_name(String set_name) {
                this.set_name = set_name;
            }
            public void setSet_reserve_size(int set_reserve_size) {
                this.set_reserve_size = set_reserve_size;
            }
            public void setSet_picture(String set_picture) {
                this.set_picture = set_picture;
            }
            public void setState(String state) {
                this.state = state;
            }
            public void setSurplus_time(String surplus_time) {
                this.surplus_time = surplus_time;
            }
            public void setMinute_amout(String minute_amout) {
                this.minute_amout = minute_amout;
            }
            public String getOriginal_price() {
                return original_price;
            }
            public int getSet_finish_size() {
                return set_finish_size;
            }
            public String getSet_amout() {
                return set_amout;
            }
            public String getEnd_time() {
                return end_time;
            }
            public int getSet_type() {
                return set_type;
            }
            public int getCou_size() {
                return cou_size;
            }
            public String getBuy_time() {
                return buy_time;
            }
            public int getCou_id() {
                return cou_id;
            }
            public String getSet_name() {
                return set_name;
            }
            public int getSet_reserve_size() {
                return set_reserve_size;
            }
            public String getSet_picture() {
                return set_picture;
            }
            public String getState() {
                return state;
            }
            public String getSurplus_time() {
                return surplus_time;
            }
            public String getMinute_amout() {
                return minute_amout;
            }

        }

    }
}
