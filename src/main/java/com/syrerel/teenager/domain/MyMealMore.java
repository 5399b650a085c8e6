/*
 * Holds a result listing more set cards: mark and tip strings and an obj that carries a list of
 * SetmealsEntity items. Unlike the completed-card model, ids, limits, amounts, prices, types and
 * times are ints here, while picture, name and size stay Strings. Every class here implements
 * Serializable, so Java serialization can write a MyMealMore together with its nested list as one
 * graph, provided the List passed to setSetmeals is itself serializable. Unset object fields read
 * back as null and unset ints as 0.
 */
package com.syrerel.teenager.domain;

import java.io.Serializable;
import java.util.List;

/**
 * 更多套卡。
 */
public class MyMealMore implements Serializable {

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
     * This is a non-static inner class, so an instance needs an enclosing MyMealMore and is
     * created as outer.new ObjEntity().
     */
    public class ObjEntity implements Serializable {
        private List<SetmealsEntity> setmeals;

        public void setSetmeals(List<SetmealsEntity> setmeals) {
            this.setmeals = setmeals;
        }

        public List<SetmealsEntity> getSetmeals() {
            return setmeals;
        }

        /**
         * This class implements Serializable, and as an inner class it also serializes its
         * enclosing ObjEntity and MyMealMore, which therefore implement Serializable as well.
         */
        public class SetmealsEntity implements Serializable{

            /**
             * The numeric fields default to 0 when never set, so a 0 from a getter can't be told
             * apart from a missing value.
             */
            private int set_id;
            private int set_limit;
            private String set_picture;
            private int set_amout;
            private String set_name;
            /**
             * original_price is an int, so it holds whole numbers only; a value such as 9.5 must
             * be rounded or scaled before setOriginal_price.
             */
            private int original_price;
            private int set_type;
            /**
             * size is a String here, whereas MyMealUnFinish declares its size as an int.
             */
            private String size;
            private int set_time;

            public void setSet_id(int set_id) {
                this.set_id = set_id;
            }

            public void setSet_limit(int set_limit) {
                this.set_limit = set_limit;
            }

            public void setSet_picture(String set_picture) {
                this.set_picture = set_picture;
            }

            public void setSet_amout(int set_amout) {
                this.set_amout = set_amout;
            }

            public void setSet_name(String set_name) {
                this.set_name = set_name;
            }

            public void setOriginal_price(int original_price) {
                this.original_price = original_price;
            }

            public void setSet_type(int set_type) {
                this.set_type = set_type;
            }

            public void setSize(String size) {
                this.size = size;
            }

            public void setSet_time(int set_time) {
                this.set_time = set_time;
            }

            public int getSet_id() {
                return set_id;
            }

            public int getSet_limit() {
                return set_limit;
            }

            public String getSet_picture() {
                return set_picture;
            }

            public int getSet_amout() {
                return set_amout;
            }

            public String getSet_name() {
                return set_name;
            }

            public int getOriginal_price() {
                return original_price;
            }

            public int getSet_type() {
                return set_type;
            }

            public String getSize() {
                return size;
            }

            public int getSet_time() {
                return set_time;
            }
        }
    }
}
