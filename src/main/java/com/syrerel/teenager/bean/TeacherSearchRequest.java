/*
 * Holds the same page and obj pair as a plain request, plus a dict_id string; all three are
 * strings set in the constructor, the setters replace them without checks, and null passes through
 * unchanged.
 */
package com.syrerel.teenager.bean;

public class TeacherSearchRequest {

    private String currentPage;
    private String obj;
    private String dict_id;

    /**
     * The arguments go in the order currentPage, obj, dict_id; swapping two of them still compiles
     * but stores each value in the wrong field.
     */
    public TeacherSearchRequest(String currentPage, String obj, String dict_id) {
        this.currentPage = currentPage;
        this.obj = obj;
        this.dict_id = dict_id;
    }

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

    public String getDict_id() {
        return dict_id;
    }

    public void setDict_id(String dict_id) {
        this.dict_id = dict_id;
    }
}
