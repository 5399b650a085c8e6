/*
 * Holds a course id and a page number, both as strings, for one page request.
 */
package com.syrerel.teenager.domain;

public class TeachDetailCommentSet {
    private String currentPage;
    /**
     * The course id is stored in this field: getCou_id and setCou_id read and write obj, and no
     * accessor uses the name obj.
     */
    private String obj;

    public TeachDetailCommentSet(String cou_id, String currentPage) {
        this.obj = cou_id;
        this.currentPage = currentPage;
    }

    public TeachDetailCommentSet() {
    }

    public String getCou_id() {
        return obj;
    }

    public void setCou_id(String cou_id) {
        this.obj = cou_id;
    }

    public String getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(String currentPage) {
        this.currentPage = currentPage;
    }
}
