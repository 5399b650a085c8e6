/*
 * Carries mfchg_change_amount and channel as strings. The amount can be read and replaced through
 * accessors, while channel is set only by the two-argument constructor.
 */
package com.syrerel.teenager.domain;

public class RechargeOfMoney {

    private String mfchg_change_amount;
    private String channel;

    public RechargeOfMoney() {
    }

    public RechargeOfMoney(String mfchg_change_amount, String channel) {
        this.mfchg_change_amount = mfchg_change_amount;
        this.channel = channel;
    }

    public String getMfchg_change_amount() {
        return mfchg_change_amount;
    }

    public void setMfchg_change_amount(String mfchg_change_amount) {
        this.mfchg_change_amount = mfchg_change_amount;
    }
}
