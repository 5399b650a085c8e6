/*
 * Holds mark, tip and an obj of type ObjBean, which carries an amount, two decimal figures and two
 * lists of nested records. Every class has only a default constructor and plain getters and
 * setters, so an unset reference stays null and an unset number stays zero. Getters hand back the
 * stored list and object references themselves, so changes a caller makes to them show up inside
 * this object.
 */
package com.syrerel.teenager.domain;

import java.util.List;

public class Balance  {

    private String mark;
    private String tip;
    /**
     * Stays null until setObj is called, so code reading getObj().getAmount() must check for that
     * first.
     */
    private ObjBean obj;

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
     * Static nested class, so it can be created without a Balance instance, for example new
     * Balance.ObjBean().
     */
    public static class ObjBean {

        /**
         * amount is an int while vipPrice and memb_balance are doubles. A fractional amount cannot
         * be stored, and the doubles can carry binary rounding: 0.1 + 0.2 is not exactly 0.3.
         */
        private int amount;
        private double vipPrice;
        private double memb_balance;
        /**
         * Both lists stay null, not empty, until they are set, so iterating them without a null
         * check throws a NullPointerException.
         */
        private List<FoundChangeListsBean> foundChangeLists;
        private List<PayactivityBean> payactivity;

        public int getAmount() {
            return amount;
        }

        /**
         * No range check here, so zero or negative values are stored exactly as given.
         */
        public void setAmount(int amount) {
            this.amount = amount;
        }

        public double getVipPrice() {
            return vipPrice;
        }

        public void setVipPrice(double vipPrice) {
            this.vipPrice = vipPrice;
        }

        public double getMemb_balance() {
            return memb_balance;
        }

        public void setMemb_balance(double memb_balance) {
            this.memb_balance = memb_balance;
        }

        public List<FoundChangeListsBean> getFoundChangeLists() {
            return foundChangeLists;
        }

        public void setFoundChangeLists(List<FoundChangeListsBean> foundChangeLists) {
            this.foundChangeLists = foundChangeLists;
        }

        public List<PayactivityBean> getPayactivity() {
            return payactivity;
        }

        public void setPayactivity(List<PayactivityBean> payactivity) {
            this.payactivity = payactivity;
        }

        /**
         * Each instance is one element of foundChangeLists, and being static nested it needs no
         * enclosing instance. mfchg_change_time is a long and type is an int, and no unit or
         * allowed range is enforced for either.
         */
        public static class FoundChangeListsBean {

            private int mfchg_id;
            private double mfchg_change_amount;
            private double mfchg_back_amount;
            private String mfchg_change_type;
            private long mfchg_change_time;
            private String mfchg_change_name;
            private int type;
            /**
             * Typed as Object, so it accepts any value, including null; a caller must check the
             * runtime type before casting.
             */
            private Object money_change_type;

            public int getMfchg_id() {
                return mfchg_id;
            }

            public void setMfchg_id(int mfchg_id) {
                this.mfchg_id = mfchg_id;
            }

            public double getMfchg_change_amount() {
                return mfchg_change_amount;
            }

            public void setMfchg_change_amount(double mfchg_change_amount) {
                this.mfchg_change_amount = mfchg_change_amount;
            }

            public double getMfchg_back_amount() {
                return mfchg_back_amount;
            }

            public void setMfchg_back_amount(double mfchg_back_amount) {
                this.mfchg_back_amount = mfchg_back_amount;
            }

            public String getMfchg_change_type() {
                return mfchg_change_type;
            }

            public void setMfchg_change_type(String mfchg_change_type) {
                this.mfchg_change_type = mfchg_change_type;
            }

            public long getMfchg_change_time() {
                return mfchg_change_time;
            }

            public void setMfchg_change_time(long mfchg_change_time) {
                this.mfchg_change_time = mfchg_change_time;
            }

            public String getMfchg_change_name() {
                return mfchg_change_name;
            }

            public void setMfchg_change_name(String mfchg_change_name) {
                this.mfchg_change_name = mfchg_change_name;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public Object getMoney_change_type() {
                return money_change_type;
            }

            public void setMoney_change_type(Object money_change_type) {
                this.money_change_type = money_change_type;
            }
        }

        /**
         * Each instance is one element of payactivity and pairs recharge_amount with give_amount.
         * is_valid is a plain int, and no range of values is enforced for it.
         */
        public static class PayactivityBean {

            private int pact_id;
            private double recharge_amount;
            private double give_amount;
            private int is_valid;
            private String creater;
            /**
             * cret_date and mod_date are Objects, like money_change_type above, so their runtime
             * type depends on whatever was assigned.
             */
            private Object cret_date;
            private String modifier;
            private Object mod_date;

            public int getPact_id() {
                return pact_id;
            }

            public void setPact_id(int pact_id) {
                this.pact_id = pact_id;
            }

            public double getRecharge_amount() {
                return recharge_amount;
            }

            public void setRecharge_amount(double recharge_amount) {
                this.recharge_amount = recharge_amount;
            }

            public double getGive_amount() {
                return give_amount;
            }

            public void setGive_amount(double give_amount) {
                this.give_amount = give_amount;
            }

            public int getIs_valid() {
                return is_valid;
            }

            public void setIs_valid(int is_valid) {
                this.is_valid = is_valid;
            }

            public String getCreater() {
                return creater;
            }

            public void setCreater(String creater) {
                this.creater = creater;
            }

            public Object getCret_date() {
                return cret_date;
            }

            public void setCret_date(Object cret_date) {
                this.cret_date = cret_date;
            }

            public String getModifier() {
                return modifier;
            }

            public void setModifier(String modifier) {
                this.modifier = modifier;
            }

            public Object getMod_date() {
                return mod_date;
            }

            public void setMod_date(Object mod_date) {
                this.mod_date = mod_date;
            }
        }
    }
}
