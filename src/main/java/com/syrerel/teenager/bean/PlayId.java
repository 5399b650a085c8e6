/*
 * Wraps a single int id set by the constructor, and it has no getter.
 */
package com.syrerel.teenager.bean;

public class PlayId {


    private int stt_id;//播放Id

    public PlayId(int id) {
        this.stt_id = id;
    }


}
