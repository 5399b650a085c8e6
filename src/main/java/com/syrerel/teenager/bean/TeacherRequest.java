/*
 * Carries a page value and an obj value, both as strings, set through the constructor or the
 * setters; a numeric page must be converted to text by the caller.
 */
package com.syrerel.teenager.bean;

public class TeacherRequest {

    private String currentPage;
    private String obj;

    public String getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(String currentPage) {
        this.currentPage = currentPage;
    }

    public String getObj() {
        return obj;
    }

    public void setObj(String obj) {
        this.obj = obj;
    }

    public TeacherRequest(String currentPage, String obj) {
        this.currentPage = currentPage;
        this.obj = obj;
    }
}
