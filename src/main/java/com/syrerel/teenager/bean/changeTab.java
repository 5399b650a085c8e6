/*
 * Wraps one mutable page string, set at construction and replaceable later.
 */
package com.syrerel.teenager.bean;

public class changeTab {
    private String page;

    public changeTab(String page) {
        this.page = page;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }
}
