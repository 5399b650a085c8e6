/*
 * Records one bill entry: name, category code, creation time, amount, action type and payment
 * status. The only constructor sets all of them at once, and the setters can change them later.
 */
package com.syrerel.teenager.bean;

public class HistoryBill {

    private int actionType;
    private int paymentStatus;

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    private double   amount;
    private String  actionName;
    private String  goodsCategoryCode;
    /**
     * A long, so it accepts values beyond the int range, such as 10000000000L.
     */
    private long  createOrderTime;

    /**
     * The argument order differs from the field order: the amount comes fourth, after the long
     * time. So new HistoryBill("x", "c", 0L, 12.5, 1, 2) sets amount to 12.5, actionType to 1 and
     * paymentStatus to 2.
     */
    public HistoryBill(String actionName, String goodsCategoryCode, long createOrderTime, double amount,int actionType, int paymentStatus) {
        this.actionName = actionName;
        this.goodsCategoryCode = goodsCategoryCode;
        this.createOrderTime = createOrderTime;
        this.amount = amount;
        this.actionType = actionType;
        this.paymentStatus = paymentStatus;
    }


    public int  getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(int paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public int  getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }



    public String  getActionName() {
        return actionName;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public String  getGoodsCategoryCode() {
        return goodsCategoryCode;
    }

    public void setGoodsCategoryCode(String goodsCategoryCode) {
        this.goodsCategoryCode = goodsCategoryCode;
    }

    public long  getCreateOrderTime() {
        return createOrderTime;
    }

    public void setCreateOrderTime(  long createOrderTime) {
        this.createOrderTime = createOrderTime;
    }





}
