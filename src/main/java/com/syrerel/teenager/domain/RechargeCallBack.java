/*
 * Wraps one mfchg_number string, set by the one-argument constructor or by setMfchg_number. The
 * no-argument constructor leaves it null.
 */
package com.syrerel.teenager.domain;

public class RechargeCallBack {

    private String mfchg_number;

    public RechargeCallBack(String mfchg_number) {

        this.mfchg_number = mfchg_number;
    }

    public RechargeCallBack() {
    }

    public String getMfchg_number() {
        return mfchg_number;
    }

    public void setMfchg_number(String mfchg_number) {
        this.mfchg_number = mfchg_number;
    }
}
