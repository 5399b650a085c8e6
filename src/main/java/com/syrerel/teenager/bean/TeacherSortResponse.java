/*
 * Extends Base with a list of MainResponse.Teachers and an int tea_totalPage; the setter keeps the
 * list reference as passed, so later changes the caller makes to that list show through
 * getTeachers.
 */
package com.syrerel.teenager.bean;

import java.util.List;

public class TeacherSortResponse extends Base {


    private List<MainResponse.Teachers> teachers;

    /**
     * Reads 0 until setTea_totalPage is called.
     */
    private int tea_totalPage;

    public int getTea_totalPage() {
        return tea_totalPage;
    }

    public void setTea_totalPage(int tea_totalPage) {
        this.tea_totalPage = tea_totalPage;
    }

    public List<MainResponse.Teachers> getTeachers() {
        return teachers;
    }

    public void setTeachers(List<MainResponse.Teachers> teachers) {
        this.teachers = teachers;
    }
}
