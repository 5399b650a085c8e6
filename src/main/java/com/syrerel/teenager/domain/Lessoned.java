/*
 * Holds two strings set by its only constructor.
 */
package com.syrerel.teenager.domain;

public class Lessoned {
    private String tea_id;
    private String date;

    public Lessoned(String tea_id, String date) {
        this.tea_id = tea_id;
        this.date = date;
    }
}
