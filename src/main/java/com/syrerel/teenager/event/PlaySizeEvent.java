/*
 * Mutable holder for a single int id, set in the constructor and readable or replaceable later.
 */
package com.syrerel.teenager.event;

public class PlaySizeEvent {
    private int stt_id;

    public PlaySizeEvent(int stt_id) {
        this.stt_id = stt_id;
    }

    public int getStt_id() {
        return stt_id;
    }

    public void setStt_id(int stt_id) {
        this.stt_id = stt_id;
    }
}
