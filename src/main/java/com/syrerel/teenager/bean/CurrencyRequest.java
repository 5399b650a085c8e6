/*
 * Every field is a string, so numbers must be turned into text before they are set, e.g. page 2 as
 * "2" and category id 7 as "7". One instance can serve paging, searching, notes, teachers, courses
 * or reservations, depending on which setters a screen calls.
 */
package com.syrerel.teenager.bean;

/**
 * 通用请求体：各页面只设置自己用到的字段，未设置的字段为 null，Gson 不输出。
 */
public class CurrencyRequest {

    /**
     * The page number as text.
     */
    private String currentPage;
    /**
     * Category id; CourseCateGoryListBean delivers it as an int, so it is converted before being
     * set.
     */
    private String dict_id;
    /**
     * Search keyword or category id, depending on the screen.
     */
    private String obj;
    /**
     * Id, title and content of a note.
     */
    private String note_id;
    private String note_title;
    private String note_content;
    /**
     * Teacher and course ids, both as text even though reply beans give them as ints.
     */
    private String tea_id;
    private String cou_id;
    /**
     * Start and end of a reservation, passed as text in whatever form the caller builds.
     */
    private String reserve_start_time;
    private String reserve_end_time;

    public String getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(String currentPage) {
        this.currentPage = currentPage;
    }

    public String getDict_id() {
        return dict_id;
    }

    public void setDict_id(String dict_id) {
        this.dict_id = dict_id;
    }

    public String getObj() {
        return obj;
    }

    public void setObj(String obj) {
        this.obj = obj;
    }

    public String getNote_id() {
        return note_id;
    }

    public void setNote_id(String note_id) {
        this.note_id = note_id;
    }

    public String getNote_title() {
        return note_title;
    }

    public void setNote_title(String note_title) {
        this.note_title = note_title;
    }

    public String getNote_content() {
        return note_content;
    }

    public void setNote_content(String note_content) {
        this.note_content = note_content;
    }

    public String getTea_id() {
        return tea_id;
    }

    public void setTea_id(String tea_id) {
        this.tea_id = tea_id;
    }

    public String getCou_id() {
        return cou_id;
    }

    public void setCou_id(String cou_id) {
        this.cou_id = cou_id;
    }

    public String getReserve_start_time() {
        return reserve_start_time;
    }

    public void setReserve_start_time(String reserve_start_time) {
        this.reserve_start_time = reserve_start_time;
    }

    public String getReserve_end_time() {
        return reserve_end_time;
    }

    public void setReserve_end_time(String reserve_end_time) {
        this.reserve_end_time = reserve_end_time;
    }
}
