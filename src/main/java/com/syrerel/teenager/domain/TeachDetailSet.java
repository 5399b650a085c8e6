/*
 * Holds an obj string and a currentPage string for one page request, with constructors for
 * neither, one or both values.
 */
package com.syrerel.teenager.domain;

public class TeachDetailSet {
    private String obj;
    private String currentPage;

    public TeachDetailSet() {
    }

    /**
     * Sets only the page and leaves obj null.
     */
    public TeachDetailSet(String currentPage) {
        this.currentPage = currentPage;
    }

    /**
     * The second argument, named cur_page, is stored in currentPage.
     */
    public TeachDetailSet(String obj, String cur_page) {
        this.obj = obj;
        this.currentPage = cur_page;
    }

    public String getObj() {
        return obj;
    }

    public void setObj(String obj) {
        this.obj = obj;
    }

    public String getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(String currentPage) {
        this.currentPage = currentPage;
    }
}
