/*
 * Holds one reservation or sold-course row. Each of the three constructors fills a different
 * subset of fields: the eleven-argument one fills the reservation view (ids, state, course, times,
 * teacher, amount and room), the five-argument one fills the sold-course view with a teacher
 * portrait, and the three-argument one fills an order entry with its insert time. Fields a
 * constructor skips keep Java defaults (0, 0.0 or null) until a setter runs, so code that reads
 * them must know which constructor built the object. Because explicit constructors exist, Java
 * generates no no-argument constructor for this class.
 */
package com.syrerel.teenager.domain;

import java.io.Serializable;

public class ReserveListEntity implements Serializable {
    /**
     * reserve_id : 1
     * tea_id : 1
     * cou_id : 1
     * cou_name : 测试
     * reserve_start_time : 1521095039000
     * reserve_end_time : 1521095039000
     * state : F
     */

    private int reserve_id;
    private int tea_id;
    private String state;
    private int cou_id;
    private String cou_name;
    /**
     * head_portrait and tea_head_portrait are separate fields. The eleven-argument constructor
     * fills only head_portrait and the five-argument one fills only tea_head_portrait, so the
     * getter for the other one returns null.
     */
    private String head_portrait;
    private long reserve_start_time;
    private long reserve_end_time;
    private String tea_name;
    private double amout;

    private int book_cou_id; // 已售课程id
    private long insert_time; // 订单添加时间


    private String tea_head_portrait; // 已售页面的老师头像

    /**
     * roomId is set only by the eleven-argument constructor or by setRoomId, so objects built with
     * the other two constructors report 0.
     */
    private int roomId;

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public ReserveListEntity(int reserve_id, int tea_id, String state, int cou_id, String cou_name, String head_portrait, long reserve_start_time, long reserve_end_time, String tea_name, double amout, int roomId) {
        this.reserve_id = reserve_id;
        this.tea_id = tea_id;
        this.state = state;
        this.cou_id = cou_id;
        this.cou_name = cou_name;
        this.head_portrait = head_portrait;
        this.reserve_start_time = reserve_start_time;
        this.reserve_end_time = reserve_end_time;
        this.tea_name = tea_name;
        this.amout = amout;
        this.roomId = roomId;
    }

    /**
     * Leaves reserve_id, tea_id, cou_id, both reserve times, amout and roomId at 0, and
     * head_portrait and insert_time unset.
     */
    public ReserveListEntity(int book_cou_id, String state, String tea_name, String cou_name, String tea_head_portrait) {
        this.book_cou_id = book_cou_id;
        this.state = state;
        this.tea_name = tea_name;
        this.cou_name = cou_name;
        this.tea_head_portrait = tea_head_portrait;
    }

    /**
     * Sets only three fields, so state, tea_name and both portraits stay null and every other
     * numeric field stays 0.
     */
    public ReserveListEntity(int book_cou_id, String cou_name, long insert_time) {
        this.book_cou_id = book_cou_id;
        this.cou_name = cou_name;
        this.insert_time = insert_time;
    }

    public int getReserve_id() {
        return reserve_id;
    }

    public void setReserve_id(int reserve_id) {
        this.reserve_id = reserve_id;
    }

    public int getTea_id() {
        return tea_id;
    }

    public void setTea_id(int tea_id) {
        this.tea_id = tea_id;
    }

    public int getCou_id() {
        return cou_id;
    }

    public void setCou_id(int cou_id) {
        this.cou_id = cou_id;
    }

    public String getCou_name() {
        return cou_name;
    }

    public void setCou_name(String cou_name) {
        this.cou_name = cou_name;
    }

    public String getHead_portrait() {
        return head_portrait;
    }

    public void setHead_portrait(String head_portrait) {
        this.head_portrait = head_portrait;
    }

    public long getReserve_start_time() {
        return reserve_start_time;
    }

    public void setReserve_start_time(long reserve_start_time) {
        this.reserve_start_time = reserve_start_time;
    }

    public long getReserve_end_time() {
        return reserve_end_time;
    }

    public void setReserve_end_time(long reserve_end_time) {
        this.reserve_end_time = reserve_end_time;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getTea_name() {
        return tea_name;
    }

    public void setTea_name(String tea_name) {
        this.tea_name = tea_name;
    }

    public double getAmout() {
        return amout;
    }

    public void setAmout(double amout) {
        this.amout = amout;
    }

    public int getBook_cou_id() {
        return book_cou_id;
    }

    public void setBook_cou_id(int book_cou_id) {
        this.book_cou_id = book_cou_id;
    }

    public String getTea_head_portrait() {
        return tea_head_portrait;
    }

    public void setTea_head_portrait(String tea_head_portrait) {
        this.tea_head_portrait = tea_head_portrait;
    }

    public long getInsert_time() {
        return insert_time;
    }

    public void setInsert_time(long insert_time) {
        this.insert_time = insert_time;
    }
}
