/*
 * Pairs an id string with a page string: the constructor stores cou_id into obj and index into
 * currentPage, and getters and setters expose both.
 */
package com.syrerel.teenager.bean;

public class CouTeachInfo {
    String obj;
    String currentPage;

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

    public CouTeachInfo(String cou_id, String index) {
        obj = cou_id;
        currentPage = index;
    }
}
