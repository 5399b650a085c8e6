/*
 * Wraps one id given to the only constructor; the LiveCouId accessors read and write the
 * live_cou_his_id field.
 */
package com.syrerel.teenager.bean;

public class EntryLive {

    private String live_cou_his_id;

    public String getLiveCouId() {
        return live_cou_his_id;
    }

    public void setLiveCouId(String liveCouId) {
        this.live_cou_his_id = liveCouId;
    }
    public EntryLive(String liveCouId) {
        this.live_cou_his_id = liveCouId;
    }

}
