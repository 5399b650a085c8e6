/*
 * Holds data about one course's purchased package: a top-level holder with mark, tip and an
 * ObjEntity payload that carries two money values and a MembSetmealEntity record. Each type is a
 * bean of private fields whose setters store values as given and whose getters return them, with
 * no checks or derived values. Both nested types are non-static inner classes. An ObjEntity
 * therefore needs an enclosing EnglishTeachingForCouId, and a MembSetmealEntity needs an enclosing
 * ObjEntity.
 */
package com.syrerel.teenager.domain;

public class EnglishTeachingForCouId {
    private String mark;
    /**
     * Null until setObj runs; ObjEntity is an inner class, so it is created from an existing
     * holder, as in holder.new ObjEntity().
     */
    private ObjEntity obj;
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
     * Payload with two money values and the member's package record. amount and banlance are
     * independent doubles; nothing here checks one against the other, so amount 50.0 with banlance
     * 20.0 is stored as is.
     */
    public class ObjEntity {
        private MembSetmealEntity membSetmeal;
        private double amount;
        private double banlance;

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public void setBanlance(double banlance) {
            this.banlance = banlance;
        }

        public void setMembSetmeal(MembSetmealEntity membSetmeal) {
            this.membSetmeal = membSetmeal;
        }

        public double getAmount() {
            return amount;
        }

        public double getBanlance() {
            return banlance;
        }

        public MembSetmealEntity getMembSetmeal() {
            return membSetmeal;
        }

        /**
         * Member's own copy of a package. It repeats the field names of EnglishTeaching's
         * SetmealEntity and adds member, record and course ids, remaining time, state, and buy and
         * end times. The two types share names only; no code links them.
         */
        public class MembSetmealEntity {
            private int set_id;
            /**
             * minute_amout and set_amout are doubles while original_price is an int, so mixed
             * comparisons widen the int to double.
             */
            private double minute_amout;
            /**
             * Stored as given; nothing here derives it from set_time or end_time, so a set_time of
             * 60 alongside a surplus_time of 0 is kept as is.
             */
            private int surplus_time;
            private int set_limit;
            private int mfchg_id;
            private double set_amout;
            private int original_price;
            private String set_name;
            private String set_picture;
            private int set_type;
            /**
             * buy_time and end_time are text, so checking whether a package has ended means
             * parsing them first.
             */
            private String buy_time;
            private int cou_id;
            private int size;
            private int set_time;
            /**
             * An int that reads 0 when never set; this class gives no meaning to its values.
             */
            private int state;
            private String set_synopis;
            private int memb_set_id;
            private int memb_id;
            private String end_time;

            public void setSet_id(int set_id) {
                this.set_id = set_id;
            }

            public void setMinute_amout(double minute_amout) {
                this.minute_amout = minute_amout;
            }

            public void setSurplus_time(int surplus_time) {
                this.surplus_time = surplus_time;
            }

            public void setSet_limit(int set_limit) {
                this.set_limit = set_limit;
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

            public void setSet_synopis(String set_synopis) {
                this.set_synopis = set_synopis;
            }

            public void setBuy_time(String buy_time) {
                this.buy_time = buy_time;
            }

            public void setState(int state) {
                this.state = state;
            }

            public void setMemb_set_id(int memb_set_id) {
                this.memb_set_id = memb_set_id;
            }

            public void setCou_id(int cou_id) {
                this.cou_id = cou_id;
            }

            public void setSize(int size) {
                this.size = size;
            }

            public void setSet_time(int set_time) {
                this.set_time = set_time;
            }

            public void setSet_picture(String set_picture) {
                this.set_picture = set_picture;
            }

            public void setEnd_time(String end_time) {
                this.end_time = end_time;
            }

            public void setMfchg_id(int mfchg_id) {
                this.mfchg_id = mfchg_id;
            }

            public void setSet_type(int set_type) {
                this.set_type = set_type;
            }

            public void setMemb_id(int memb_id) {
                this.memb_id = memb_id;
            }

            public int getSet_id() {
                return set_id;
            }

            public double getMinute_amout() {
                return minute_amout;
            }

            public int getSurplus_time() {
                return surplus_time;
            }

            public int getSet_limit() {
                return set_limit;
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

            public String getSet_synopis() {
                return set_synopis;
            }

            public String getBuy_time() {
                return buy_time;
            }

            public int getState() {
                return state;
            }

            public int getMemb_set_id() {
                return memb_set_id;
            }

            public int getCou_id() {
                return cou_id;
            }

            public int getSize() {
                return size;
            }

            public int getSet_time() {
                return set_time;
            }

            public String getSet_picture() {
                return set_picture;
            }

            public String getEnd_time() {
                return end_time;
            }

            public int getMfchg_id() {
                return mfchg_id;
            }

            public int getSet_type() {
                return set_type;
            }

            public int getMemb_id() {
                return memb_id;
            }
        }
    }
}
