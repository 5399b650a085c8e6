/*
 * Holds two Strings that only the constructor sets, with no accessors.
 */
package com.syrerel.teenager.domain;

public class UpdataRecordParam {
    private String stt_id;

    public UpdataRecordParam(String stt_id, String state) {
        this.stt_id = stt_id;
        this.state = state;
    }

    private String state;
}
