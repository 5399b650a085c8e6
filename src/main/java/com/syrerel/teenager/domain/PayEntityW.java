/*
 * Bundles cou_id, set_id, userBlanace, channel, tea_id and orderNo into one object. All six values
 * are fixed at construction, and no method here reads or changes them afterwards.
 */
package com.syrerel.teenager.domain;

public class PayEntityW {

    private String cou_id;
    private String set_id;
    private int userBlanace;
    private String channel;
    private String tea_id;
    private String orderNo;

    public PayEntityW(String cou_id, String set_id, int userBlanace, String channel, String tea_id, String orderNo) {
        this.cou_id = cou_id;
        this.set_id = set_id;
        this.userBlanace = userBlanace;
        this.channel = channel;
        this.tea_id = tea_id;
        this.orderNo = orderNo;
    }
}
