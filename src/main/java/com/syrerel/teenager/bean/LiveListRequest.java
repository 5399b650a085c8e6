/*
 * Paging body with two string fields, so an int id 12 and page 2 are passed as "12" and "2".
 */
package com.syrerel.teenager.bean;

/**
 * 直播列表的分页请求：id 是列表所属对象的 id（老师的直播列表为老师 id，分类列表为分类 dict_id），
 * currentPage 为页码字符串。
 */
public class LiveListRequest {

    private String id;
    private String currentPage;

    public LiveListRequest(String id, String currentPage) {
        this.id = id;
        this.currentPage = currentPage;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(String currentPage) {
        this.currentPage = currentPage;
    }
}
