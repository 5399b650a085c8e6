/*
 * Holds purchase parameters (goods id, channel, category code, pay type and amount), set only
 * through four constructors; any field a constructor omits stays null, and money stays 0.0.
 */
package com.syrerel.teenager.bean;

public class BuyWecourseRequest {
    private String goodsId;
    private String channel;
    private String goodsCategoryCode;
    private String payType;
    private double money;

    /**
     * The first String here is channel, whereas in the three-argument constructor it is goodsId,
     * so picking the wrong overload silently fills a different field.
     */
    public BuyWecourseRequest(String channel, String goodsCategoryCode, String payType, double money) {
        this.channel = channel;
        this.goodsCategoryCode = goodsCategoryCode;
        this.payType = payType;
        this.money = money;
    }

    public BuyWecourseRequest(String goodsId, String goodsCategoryCode, String payType) {
        this.goodsId = goodsId;
        this.goodsCategoryCode = goodsCategoryCode;
        this.payType = payType;
    }


    public BuyWecourseRequest(String goodsCategoryCode, String payType) {
        this.goodsCategoryCode = goodsCategoryCode;
        this.payType = payType;
    }

    public BuyWecourseRequest(String goodsId, String channel, String goodsCategoryCode, String payType, double money) {
        this.goodsId = goodsId;
        this.channel = channel;
        this.goodsCategoryCode = goodsCategoryCode;
        this.payType = payType;
        this.money = money;
    }


}
