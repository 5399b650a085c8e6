/*
 * Holds one page-number string for a paged request; it is set at construction and can be changed
 * through the setter.
 */
package com.syrerel.teenager.domain;

/**
 * 分页请求：只带当前页码（字符串，如 "1"），Gson 序列化后作为请求体发送。
 */
public class LearnRecord {

    /**
     * Kept as a String, not an int, so callers pass text such as "2".
     */
    private String currentPage;

    public LearnRecord(String currentPage) {
        this.currentPage = currentPage;
    }

    public String getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(String currentPage) {
        this.currentPage = currentPage;
    }
}
