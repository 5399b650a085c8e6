/*
 * Holds a paged result for unfinished set cards. It has mark and tip strings and an obj with
 * paging counters and two lists, one of SetmealsEntity offers and one of
 * TdNtMembSetmealListsEntity member records. The counters totalRecord, currentPage and totalPage
 * are stored as given, and nothing here checks that currentPage is within totalPage or that the
 * list sizes match totalRecord. Both item classes are non-static inner classes of ObjEntity, so
 * each item needs an ObjEntity to exist. Amounts are doubles and most ids, prices and times are
 * ints, unlike the same-named String fields in MyMealFinish.
 */
package com.syrerel.teenager.domain;

import java.io.Serializable;
import java.util.List;

/**
 * 未完成的套卡。
 */
public class MyMealUnFinish {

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
         * All three paging counters default to 0 when unset, so a result with no paging data reads
         * as page 0 of 0 with 0 records.
         */
        private int totalRecord;
        private int currentPage;
        private int totalPage;
        /**
         * Either list may be null on its own if its setter is never called. The getters return the
         * stored reference, so a change a caller makes to a returned list shows through this
         * object.
         */
        private List<SetmealsEntity> setmeals;
        private List<TdNtMembSetmealListsEntity> tdNtMembSetmealLists;

        public void setTdNtMembSetmealLists(List<TdNtMembSetmealListsEntity> tdNtMembSetmealLists) {
            this.tdNtMembSetmealLists = tdNtMembSetmealLists;
        }

        public void setSetmeals(List<SetmealsEntity> setmeals) {
            this.setmeals = setmeals;
        }

        public void setCurrentPage(int currentPage) {
            this.currentPage = currentPage;
        }

        public void setTotalRecord(int totalRecord) {
            this.totalRecord = totalRecord;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public List<TdNtMembSetmealListsEntity> getTdNtMembSetmealLists() {
            return tdNtMembSetmealLists;
        }

        public List<SetmealsEntity> getSetmeals() {

            return setmeals;
        }

        public int getCurrentPage() {
            return currentPage;
        }

        public int getTotalRecord() {
            return totalRecord;
        }

        public int getTotalPage() {
            return totalPage;
        }

        /**
         * One offered set card. set_amout is a double here, so a value like 1.5 is kept, while the
         * same name in MyMealMore is an int.
         */
        public class SetmealsEntity implements Serializable{

            private int set_id;
            private int set_limit;
            private String set_picture;
            private double set_amout;
            private String set_name;
            private int original_price;
            private int set_type;
            /**
             * size and set_size are separate ints with their own getters and setters, and setting
             * one leaves the other unchanged.
             */
            private int size;
            private int set_size;
            private int set_time;

            public void setSet_id(int set_id) {
                this.set_id = set_id;
            }

            public void setSet_limit(int set_limit) {
                this.set_limit = set_limit;
            }

            /**
             * This setter writes set_picture, which getSet_picture reads back.
             */
            public void set(String set_picture) {
                this.set_picture = set_picture;
            }

            public void setSet_amout(double set_amout) {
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

            public void setSet_size(int set_size) {
                this.set_size = set_size;
            }

            public void setSize(int size) {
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

            public double getSet_amout() {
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

            public int getSet_size() {
                return set_size;
            }

            public int getSize() {
                return size;
            }

            public int getSet_time() {
                return set_time;
            }
        }

        /**
         * One member's record of a set card. state and surplus_time are ints that default to 0
         * when absent, while end_time and buy_time stay as text and are never parsed here.
         */
        public class TdNtMembSetmealListsEntity {

            /**
             * minute_amout and set_amout are doubles and original_price is an int, so arithmetic
             * that mixes them is done in double: for example, 100 - 12.5 gives 87.5.
             */
            private double minute_amout;
            private String set_picture;
            private int surplus_time;
            private String end_time;
            private double set_amout;
            private String set_name;
            private int original_price;
            private String buy_time;
            private int state;

            public void setMinute_amout(double minute_amout) {
                this.minute_amout = minute_amout;
            }

            public void setSet_picture(String set_picture) {
                this.set_picture = set_picture;
            }

            public void setSurplus_time(int surplus_time) {
                this.surplus_time = surplus_time;
            }

            public void setEnd_time(String end_time) {
                this.end_time = end_time;
            }

            public void setSet_amout(double set_amout) {
                this.set_amout = set_amout;
            }

            public void setSet_name(String set_name) {
                this.set_name = set_name;
            }

            public void setOriginal_price(int original_price) {
                this.original_price = original_price;
            }

            public void setBuy_time(String buy_time) {
                this.buy_time = buy_time;
            }

            public void setState(int state) {
                this.state = state;
            }

            public double getMinute_amout() {
                return minute_amout;
            }

            public String getSet_picture() {
                return set_picture;
            }

            public int getSurplus_time() {
                return surplus_time;
            }

            public String getEnd_time() {
                return end_time;
            }

            public double getSet_amout() {
                return set_amout;
            }

            public String getSet_name() {
                return set_name;
            }

            public int getOriginal_price() {
                return original_price;
            }

            public String getBuy_time() {
                return buy_time;
            }

            public int getState() {
                return state;
            }
        }
    }
}
