/*
 * Bundles the page, the page size and the teacher id as strings fixed by the constructor; the
 * class has no getters or setters.
 */
package com.syrerel.teenager.bean;

public class TeacherWecourseRequest {

    private String currentPage;
    private String pageSize;
    private String tea_id;

    public TeacherWecourseRequest(String currentPage, String pageSize, String tea_id) {
        this.currentPage = currentPage;
        this.pageSize = pageSize;
        this.tea_id = tea_id;
    }
}
