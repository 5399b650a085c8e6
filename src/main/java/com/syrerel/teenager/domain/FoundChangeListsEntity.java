/*
 * Describes one entry in a list of fund changes: its name, type code, record id, time and two
 * amounts. The only constructor takes all six values, so the class has no no-argument constructor
 * and every field is supplied at creation, though null Strings are accepted. The setters then
 * replace fields one at a time with no checks, and the getters return them unchanged.
 */
package com.syrerel.teenager.domain;

public class FoundChangeListsEntity {
    /**
     * mfchg_change_name : 购买赠送
     * mfchg_change_type : 1
     * mfchg_id : 373
     * mfchg_change_time : 2017-08-24 14:22:42
     * mfchg_back_amount : 30000
     * mfchg_change_amount : 3000
     */

    private String mfchg_change_name;
    /**
     * Type code kept as a String, so callers compare it with equals rather than as a number.
     */
    private String mfchg_change_type;
    private int mfchg_id;
    /**
     * Time stays as text, so ordering entries by it compares characters unless callers parse it.
     */
    private String mfchg_change_time;
    /**
     * Back and change amounts are independent doubles; nothing here computes one from the other or
     * checks their signs.
     */
    private double mfchg_back_amount;
    private double mfchg_change_amount;

    public FoundChangeListsEntity(String mfchg_change_name, String mfchg_change_type, int mfchg_id, String mfchg_change_time, double mfchg_back_amount, double mfchg_change_amount) {
        this.mfchg_change_name = mfchg_change_name;
        this.mfchg_change_type = mfchg_change_type;
        this.mfchg_id = mfchg_id;
        this.mfchg_change_time = mfchg_change_time;
        this.mfchg_back_amount = mfchg_back_amount;
        this.mfchg_change_amount = mfchg_change_amount;
    }

    public void setMfchg_change_name(String mfchg_change_name) {
        this.mfchg_change_name = mfchg_change_name;
    }

    public void setMfchg_change_type(String mfchg_change_type) {
        this.mfchg_change_type = mfchg_change_type;
    }

    public void setMfchg_id(int mfchg_id) {
        this.mfchg_id = mfchg_id;
    }

    public void setMfchg_change_time(String mfchg_change_time) {
        this.mfchg_change_time = mfchg_change_time;
    }

    public void setMfchg_back_amount(double mfchg_back_amount) {
        this.mfchg_back_amount = mfchg_back_amount;
    }

    public void setMfchg_change_amount(double mfchg_change_amount) {
        this.mfchg_change_amount = mfchg_change_amount;
    }

    public String getMfchg_change_name() {
        return mfchg_change_name;
    }

    public String getMfchg_change_type() {
        return mfchg_change_type;
    }

    public int getMfchg_id() {
        return mfchg_id;
    }

    public String getMfchg_change_time() {
        return mfchg_change_time;
    }

    public double getMfchg_back_amount() {
        return mfchg_back_amount;
    }

    public double getMfchg_change_amount() {
        return mfchg_change_amount;
    }
}
