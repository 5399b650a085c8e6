/*
 * Holds a page number, page size and optional category id as strings, with no getters or setters
 * after construction.
 */
package com.syrerel.teenager.bean;

public class AllCourseRequest {
    private String currentPage;
    private String pageSize;
    private String category_id;

    /**
     * category_id stays null here.
     */
    public AllCourseRequest(String currentPage, String pageSize) {
        this.currentPage = currentPage;
        this.pageSize = pageSize;
    }

    public AllCourseRequest(String currentPage, String pageSize, String category_id) {
        this.currentPage = currentPage;
        this.pageSize = pageSize;
        this.category_id = category_id;
    }
}
