/*
 * Models a response made of a mark string, a tip string and an ObjBean payload. The payload holds
 * a category id and a list of SetmealsBean entries, each a flat record of prices, limits, sizes
 * and flags. Both nested types are static, so each can be built with new and filled through its
 * setters on its own, then attached through setObj and setSetmeals. Nothing is set at
 * construction: obj and setmeals stay null until assigned, and every numeric field starts at zero.
 */
package com.syrerel.teenager.bean;

import java.util.List;

public class CurseInfoBean {

    private String mark;
    private ObjBean obj;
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

    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    /**
     * A static nested class, so it needs no enclosing CurseInfoBean instance to be created.
     */
    public static class ObjBean {

        private String cateId;
        /**
         * The list reference is stored and returned as given, so edits made through a returned
         * list affect this object.
         */
        private List<SetmealsBean> setmeals;

        public String getCateId() {
            return cateId;
        }

        public void setCateId(String cateId) {
            this.cateId = cateId;
        }

        public List<SetmealsBean> getSetmeals() {
            return setmeals;
        }

        public void setSetmeals(List<SetmealsBean> setmeals) {
            this.setmeals = setmeals;
        }

        /**
         * The accessors are grouped in a different order from the field declarations, but each
         * pair still reads and writes only its own field.
         */
        public static class SetmealsBean {

            private int set_id;
            private String set_name;
            /**
             * set_amout is a double while original_price is an int, so comparing them widens the
             * int: an original_price of 99 against a set_amout of 79.5 compares as 99.0 > 79.5.
             */
            private double set_amout;
            private int original_price;
            private int set_time;
            private int set_limit;
            private String set_picture;
            private int set_type;
            private int set_size;
            private int cou_time;
            private int cou_size;
            /**
             * size is a separate field from set_size and cou_size; setting any one of them never
             * updates the others.
             */
            private int size;
            /**
             * An int rather than a boolean, read back through getIs_trial exactly as it was set
             * through setIs_trial.
             */
            private int is_trial;

            public int getIs_trial() {
                return is_trial;
            }

            public void setIs_trial(int is_trial) {
                this.is_trial = is_trial;
            }

            public int getSet_id() {
                return set_id;
            }

            public void setSet_id(int set_id) {
                this.set_id = set_id;
            }

            public String getSet_name() {
                return set_name;
            }

            public void setSet_name(String set_name) {
                this.set_name = set_name;
            }

            public double getSet_amout() {
                return set_amout;
            }

            public void setSet_amout(double set_amout) {
                this.set_amout = set_amout;
            }

            public int getOriginal_price() {
                return original_price;
            }

            public void setOriginal_price(int original_price) {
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

            public int getSet_limit() {
                return set_limit;
            }

            public void setSet_limit(int set_limit) {
                this.set_limit = set_limit;
            }

            public int getSet_time() {
                return set_time;
            }

            public void setSet_time(int set_time) {
                this.set_time = set_time;
            }

            public int getCou_time() {
                return cou_time;
            }

            public void setCou_time(int cou_time) {
                this.cou_time = cou_time;
            }

            public int getCou_size() {
                return cou_size;
            }

            public void setCou_size(int cou_size) {
                this.cou_size = cou_size;
            }

            public int getSize() {
                return size;
            }

            public void setSize(int size) {
                this.size = size;
            }

            public int getSet_size() {
                return set_size;
            }

            public void setSet_size(int set_size) {
                this.set_size = set_size;
            }
        }
    }
}
