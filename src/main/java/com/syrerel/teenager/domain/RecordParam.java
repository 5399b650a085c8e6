/*
 * Holds one currentPage value, set once in the constructor and kept as text.
 */
package com.syrerel.teenager.domain;

public class RecordParam {

    private String currentPage;

    public RecordParam(String currentPage) {
        this.currentPage = currentPage;
    }
}
