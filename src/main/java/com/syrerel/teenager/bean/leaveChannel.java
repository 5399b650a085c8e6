/*
 * Request body for leaving a classroom: the constructor takes the room id and the reason, and
 * afterwards only the room id can be read or changed.
 */
package com.syrerel.teenager.bean;

/**
 * 离开教室的请求实体：教室 id 和离开原因。
 */
public class leaveChannel {

    private int roomId;
    private String reason;

    public leaveChannel(int roomId, String reason) {
        this.roomId = roomId;
        this.reason = reason;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }
}
