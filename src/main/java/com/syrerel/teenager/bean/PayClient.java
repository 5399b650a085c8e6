/*
 * Holds a package id, an int amount and a channel string, all set together by the constructor and
 * changeable later through setters. Here userBlanace is an int, whereas OpenLiveEntity stores a
 * field of the same name as a String.
 */
package com.syrerel.teenager.bean;

public class PayClient {

    //套餐的ID
    private String set_id;

    //套餐价格
    private int userBlanace;

    //支付类型
    private String channel;

    public PayClient(String set_id, int userBlanace, String channel) {
        this.set_id = set_id;
        this.userBlanace = userBlanace;
        this.channel = channel;
    }

    public String getSet_id() {
        return set_id;
    }

    public void setSet_id(String set_id) {
        this.set_id = set_id;
    }

    public int getUserBlanace() {
        return userBlanace;
    }

    public void setUserBlanace(int userBlanace) {
        this.userBlanace = userBlanace;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
