/*
 * Response wrapper that adds obj to Base. A caller reaches one page of bills through
 * getObj().getBills().getData() and the page count through getTotalPage(). Any link in that chain
 * is null until set, and each DataBean describes one bill.
 */
package com.syrerel.teenager.domain;

import com.syrerel.teenager.bean.Base;

import java.util.List;

/**
 * 钱包账单的返回实体：obj.bills 里是一页账单及总页数。
 */
public class RechargeMode extends Base {

    private ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    public static class ObjBean {
        /**
         * No setter for bills exists here, so only code that sets the field directly fills it.
         */
        private BillsBean bills;

        public BillsBean getBills() {
            return bills;
        }

        public static class BillsBean {
            /**
             * Defaults to 0 when never set, which a pager would read as no pages.
             */
            private int totalPage;
            /**
             * Null, not an empty list, until set; callers iterating it must check for null first.
             */
            private List<DataBean> data;

            public int getTotalPage() {
                return totalPage;
            }

            public void setTotalPage(int totalPage) {
                this.totalPage = totalPage;
            }

            public List<DataBean> getData() {
                return data;
            }

            public void setData(List<DataBean> data) {
                this.data = data;
            }

            /**
             * 一条账单：名称、商品类别码、下单时间（毫秒）、金额、收支类型和支付状态。
             */
            public static class DataBean {
                private String actionName;
                private String goodsCategoryCode;
                /**
                 * Order time as a long, matching the millisecond timestamps named in the class
                 * comment.
                 */
                private long createOrderTime;
                /**
                 * Held as a double, so sums of many amounts can carry binary rounding; for
                 * example, 0.1 + 0.2 gives 0.30000000000000004.
                 */
                private double amount;
                private int actionType;
                private int paymentStatus;

                public String getActionName() {
                    return actionName;
                }

                public void setActionName(String actionName) {
                    this.actionName = actionName;
                }

                public String getGoodsCategoryCode() {
                    return goodsCategoryCode;
                }

                public void setGoodsCategoryCode(String goodsCategoryCode) {
                    this.goodsCategoryCode = goodsCategoryCode;
                }

                public long getCreateOrderTime() {
                    return createOrderTime;
                }

                public void setCreateOrderTime(long createOrderTime) {
                    this.createOrderTime = createOrderTime;
                }

                public double getAmount() {
                    return amount;
                }

                public void setAmount(double amount) {
                    this.amount = amount;
                }

                public int getActionType() {
                    return actionType;
                }

                public void setActionType(int actionType) {
                    this.actionType = actionType;
                }

                public int getPaymentStatus() {
                    return paymentStatus;
                }

                public void setPaymentStatus(int paymentStatus) {
                    this.paymentStatus = paymentStatus;
                }
            }
        }
    }
}
