/*
 * A single-field body; a page number n is sent as String.valueOf(n).
 */
package com.syrerel.teenager.bean;

/**
 * 只带页码的分页请求，页码为字符串，如 "1"。
 */
public class PagerRequest {

    private String currentPage;

    public PagerRequest(String currentPage) {
        this.currentPage = currentPage;
    }

    public String getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(String currentPage) {
        this.currentPage = currentPage;
    }
}
