/*
 * Wraps a single int teacher id supplied through the constructor.
 */
package com.syrerel.teenager.bean;

public class TeacherJustalkUserUri {

    private int tea_id;

    public TeacherJustalkUserUri(int tea_id) {
        this.tea_id = tea_id;
    }
}
