/*
 * Describes an account's linked sign-in methods. The inner ObjEntity pairs each of qq, wx,
 * sinaWeibo and phone with an int isBunding value and a number string, and also holds the current
 * login type. The outer class wraps that object with tip and mark strings, and every field passes
 * through its accessors unchanged.
 */
package com.syrerel.teenager.bean;

public class UserAccountEntity {
    private ObjEntity obj;
    private String tip;
    private String mark;

    /**
     * ObjEntity is a non-static inner class, so it must be built from a UserAccountEntity
     * instance; the outer obj is null until setObj is called, so getObj().getQq_num() throws
     * NullPointerException before then.
     */
    public class ObjEntity {
        /**
         * The four isBunding fields are ints stored as given, and an unset one reads 0.
         */
        private int qq_isBunding;
        private int wx_isBunding;
        private int sinaWeibo_isBunding;
        private int phone_isBunding;
        /**
         * A plain string; no fixed set of values is enforced here.
         */
        private String nowLoginType;
        private String qq_num;
        private String wx_num;
        private String sinaWeibo_num;
        /**
         * The phone number is held in memb_phone, not in a field named like qq_num, wx_num or
         * sinaWeibo_num, so code that handles the four methods by field name must treat the phone
         * case on its own.
         */
        private String memb_phone;

        public void setWx_num(String wx_num) {
            this.wx_num = wx_num;
        }

        public void setWx_isBunding(int wx_isBunding) {
            this.wx_isBunding = wx_isBunding;
        }

        public void setMemb_phone(String memb_phone) {
            this.memb_phone = memb_phone;
        }

        public void setQq_isBunding(int qq_isBunding) {
            this.qq_isBunding = qq_isBunding;
        }

        public void setNowLoginType(String nowLoginType) {
            this.nowLoginType = nowLoginType;
        }

        public void setSinaWeibo_num(String sinaWeibo_num) {
            this.sinaWeibo_num = sinaWeibo_num;
        }

        public void setSinaWeibo_isBunding(int sinaWeibo_isBunding) {
            this.sinaWeibo_isBunding = sinaWeibo_isBunding;
        }

        public void setPhone_isBunding(int phone_isBunding) {
            this.phone_isBunding = phone_isBunding;
        }

        public void setQq_num(String qq_num) {
            this.qq_num = qq_num;
        }

        public String getWx_num() {
            return wx_num;
        }

        public int getWx_isBunding() {
            return wx_isBunding;
        }

        public String getMemb_phone() {
            return memb_phone;
        }

        public int getQq_isBunding() {
            return qq_isBunding;
        }

        public String getNowLoginType() {
            return nowLoginType;
        }

        public String getSinaWeibo_num() {
            return sinaWeibo_num;
        }

        public int getSinaWeibo_isBunding() {
            return sinaWeibo_isBunding;
        }

        public int getPhone_isBunding() {
            return phone_isBunding;
        }

        public String getQq_num() {
            return qq_num;
        }
    }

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

}
