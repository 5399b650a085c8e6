/*
 * A request body of two strings sent after a top-up. The amount is text, so a numeric amount must
 * be formatted before construction, e.g. 50 as "50".
 */
package com.syrerel.teenager.bean;

/**
 * 充值完成后上报的请求实体：充值金额和充值订单号。
 */
public class RechargeUpload {

    private String amount;
    private String mfchg_number;

    public RechargeUpload(String amount, String mfchg_number) {
        this.amount = amount;
        this.mfchg_number = mfchg_number;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getMfchg_number() {
        return mfchg_number;
    }

    public void setMfchg_number(String mfchg_number) {
        this.mfchg_number = mfchg_number;
    }
}
