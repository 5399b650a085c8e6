/*
 * Wraps one string. Its accessors are named for stt_id but read and write the reserve_id field.
 */
package com.syrerel.teenager.domain;

public class LearnDetailSet {
    private String reserve_id;

    public LearnDetailSet(String reserve_id) {
        this.reserve_id = reserve_id;
    }

    public LearnDetailSet() {
    }

    public String getStt_id() {
        return reserve_id;
    }

    public void setStt_id(String reserve_id) {
        this.reserve_id = reserve_id;
    }
}
