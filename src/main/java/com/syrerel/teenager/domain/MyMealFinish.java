/*
 * Holds the result for completed set cards. It has mark and tip strings, plus an obj whose only
 * content is a list of TdNtMembSetmealListsEntity records. Every record field is a String,
 * including amounts, times and state, so callers parse or compare them as text. The nested classes
 * are non-static inner classes: a list item can only exist inside an ObjEntity, and an ObjEntity
 * only inside a MyMealFinish, so code that builds them directly must write outer.new ObjEntity().
 * Nothing here validates or defaults a value, and unset fields stay null.
 */
package com.syrerel.teenager.domain;

import java.util.List;

/**
 * 已完成的套卡
 */
public class MyMealFinish {

    /**
     * Null until setObj is called, and getObj returns it as stored, so a caller reading
     * getObj().getTdNtMembSetmealLists() must expect null at either step.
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
        private List<TdNtMembSetmealListsEntity> tdNtMembSetmealLists;

        public void setTdNtMembSetmealLists(List<TdNtMembSetmealListsEntity> tdNtMembSetmealLists) {
            this.tdNtMembSetmealLists = tdNtMembSetmealLists;
        }

        public List<TdNtMembSetmealListsEntity> getTdNtMembSetmealLists() {
            return tdNtMembSetmealLists;
        }

        /**
         * One completed record. Each getter returns its field as stored, so a value that was never
         * set comes back null rather than empty or zero.
         */
        public class TdNtMembSetmealListsEntity {

            /**
             * Kept as a String here, while MyMealUnFinish declares its same-named fields as double
             * or int, so values moved between the two classes need parsing.
             */
            private String minute_amout;
            private String surplus_time;
            private String end_time;
            private String set_amout;//套卡剩余课时
            private String set_name;
            private String original_price;
            private String buy_time;
            private String state;

            public void setMinute_amout(String minute_amout) {
                this.minute_amout = minute_amout;
            }

            public void setSurplus_time(String surplus_time) {
                this.surplus_time = surplus_time;
            }

            public void setEnd_time(String end_time) {
                this.end_time = end_time;
            }

            public void setSet_amout(String set_amout) {
                this.set_amout = set_amout;
            }

            public void setSet_name(String set_name) {
                this.set_name = set_name;
            }

            public void setOriginal_price(String original_price) {
                this.original_price = original_price;
            }

            public void setBuy_time(String buy_time) {
                this.buy_time = buy_time;
            }

            public void setState(String state) {
                this.state = state;
            }

            public String getMinute_amout() {
                return minute_amout;
            }

            public String getSurplus_time() {
                return surplus_time;
            }

            public String getEnd_time() {
                return end_time;
            }

            public String getSet_amout() {
                return set_amout;
            }

            public String getSet_name() {
                return set_name;
            }

            public String getOriginal_price() {
                return original_price;
            }

            public String getBuy_time() {
                return buy_time;
            }

            public String getState() {
                return state;
            }
        }
    }
}
