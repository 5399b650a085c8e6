/*
 * Response wrapper that adds an obj to Base. The order number is read through
 * getObj().getCharge().getOrderNo(), and each link is null until something sets it.
 */
package com.syrerel.teenager.domain;

import com.syrerel.teenager.bean.Base;

/**
 * 创建支付订单的返回：obj.charge 是交给支付页面的 charge，orderNo 为订单号。
 */
public class ChargerMode extends Base {

    private ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    public static class ObjBean {
        /**
         * This class has no setter for charge, so only code that sets the field directly can fill
         * it.
         */
        private ChargeBean charge;

        public ChargeBean getCharge() {
            return charge;
        }

        public static class ChargeBean {
            private String orderNo;

            public String getOrderNo() {
                return orderNo;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }
        }
    }
}
