/*
 * Fixes a weike_id string and a channel string at construction; nothing here reads them back.
 */
package com.syrerel.teenager.bean;

public class WeOrderRequest {
    private String weike_id;
    private String channel;

    public WeOrderRequest(String weike_id,String channel) {
        this.weike_id = weike_id;
        this.channel = channel;
    }
}
