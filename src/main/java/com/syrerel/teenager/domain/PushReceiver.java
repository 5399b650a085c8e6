/*
 * Holds the fields of one pushed message: body, title, time and number, plus the memb_, tea_,
 * cou_english_name, channel, stt_id and surplus_time values, all as plain fields with getters and
 * setters. Nothing here checks or converts a value, so a field that was never set reads back as
 * null for strings and 0 for ints. The ids user_id, tea_id and stt_id are ints, while size is a
 * String.
 */
package com.syrerel.teenager.domain;

/**
 * 消息推送过来的对象的实体bean.
 */

public class PushReceiver {

    private String body;
    /**
     * time is an int, so it holds values only up to 2147483647, and anything larger must be
     * narrowed before setTime.
     */
    private int time;
    private String title;
    /**
     * number defaults to 0 when unset, so a 0 may mean either an explicit zero or a missing value.
     */
    private int number;
    private String memb_name;
    private int user_id;
    private String memb_head_portrait;
    /**
     * size is a String here, as in MyMealMore, while MyMealUnFinish uses an int for the same name.
     */
    private String size;
    private int tea_id;
    private String cou_english_name;
    private String channel;
    private int stt_id;
    private String tea_name;
    private String tea_head_portrait;
    /**
     * surplus_time is an int, matching TdNtMembSetmealListsEntity in MyMealUnFinish and unlike the
     * String field of that name in MyMealFinish.
     */
    private int surplus_time;

    public int getSurplus_time() {
        return surplus_time;
    }

    public void setSurplus_time(int surplus_time) {
        this.surplus_time = surplus_time;
    }

    public String getTea_head_portrait() {
        return tea_head_portrait;
    }

    public void setTea_head_portrait(String tea_head_portrait) {
        this.tea_head_portrait = tea_head_portrait;
    }

    public String getTea_name() {
        return tea_name;
    }

    public void setTea_name(String tea_name) {
        this.tea_name = tea_name;
    }

    public int getStt_id() {
        return stt_id;
    }

    public void setStt_id(int stt_id) {
        this.stt_id = stt_id;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getCou_english_name() {
        return cou_english_name;
    }

    public void setCou_english_name(String cou_english_name) {
        this.cou_english_name = cou_english_name;
    }

    public int getTea_id() {
        return tea_id;
    }

    public void setTea_id(int tea_id) {
        this.tea_id = tea_id;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getBody() {
        return body;
    }

    public int getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public int getNumber() {
        return number;
    }

    public String getMemb_name() {
        return memb_name;
    }

    public void setMemb_name(String memb_name) {
        this.memb_name = memb_name;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getMemb_head_portrait() {
        return memb_head_portrait;
    }

    public void setMemb_head_portrait(String memb_head_portrait) {
        this.memb_head_portrait = memb_head_portrait;
    }
}
