package com.syrerel.teenager.bean;

/**
 * Request body for entering a classroom: the id of the room to join.
 */
public class ClassRoom {

    private String roomId;

    public ClassRoom(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
}
