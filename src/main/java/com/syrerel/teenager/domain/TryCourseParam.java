/*
 * Carries eight String values, set together by the constructor or one by one through setters, with
 * no parsing or checks. Because every value, including the ids, price and times, is a String, the
 * compiler cannot catch swapped constructor arguments.
 */
package com.syrerel.teenager.domain;

public class TryCourseParam {
    private String cou_id;
    private String userBlanace;

    /**
     * All eight parameters are Strings, so callers must keep this exact order: cou_id,
     * userBlanace, channel, tea_id, orderNo, listen_price, reserve_start_time, reserve_end_time;
     * swapping two still compiles.
     */
    public TryCourseParam(String cou_id, String userBlanace, String channel, String tea_id, String orderNo, String listen_price, String reserve_start_time, String reserve_end_time) {
        this.cou_id = cou_id;
        this.userBlanace = userBlanace;
        this.channel = channel;
        this.tea_id = tea_id;
        this.orderNo = orderNo;
        this.listen_price = listen_price;
        this.reserve_start_time = reserve_start_time;
        this.reserve_end_time = reserve_end_time;
    }

    /**
     * Declared after the constructor; without initializers they keep the values the constructor
     * assigns.
     */
    private String channel;
    private String tea_id;
    private String orderNo;
    /**
     * listen_price and both reserve times stay as text, so no numeric or time comparison happens
     * here.
     */
    private String listen_price;
    private String reserve_start_time;
    private String reserve_end_time;

    public String getCou_id() {
        return cou_id;
    }

    public void setCou_id(String cou_id) {
        this.cou_id = cou_id;
    }

    public String getUserBlanace() {
        return userBlanace;
    }

    public void setUserBlanace(String userBlanace) {
        this.userBlanace = userBlanace;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getTea_id() {
        return tea_id;
    }

    public void setTea_id(String tea_id) {
        this.tea_id = tea_id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getListen_price() {
        return listen_price;
    }

    public void setListen_price(String listen_price) {
        this.listen_price = listen_price;
    }

    public String getReserve_start_time() {
        return reserve_start_time;
    }

    public void setReserve_start_time(String reserve_start_time) {
        this.reserve_start_time = reserve_start_time;
    }

    public String getReserve_end_time() {
        return reserve_end_time;
    }

    public void setReserve_end_time(String reserve_end_time) {
        this.reserve_end_time = reserve_end_time;
    }
}
