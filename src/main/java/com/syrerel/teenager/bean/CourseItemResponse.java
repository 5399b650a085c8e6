/*
 * Describes one category as a Base subclass: its id, name, image and list of
 * TsNtCourseInfoIndices, plus a checked flag exposed through accessors like the other fields.
 */
package com.syrerel.teenager.bean;

import java.util.List;

public class CourseItemResponse extends Base {

    private int cate_id;
    private String cate_name;
    private String cate_img;
    private List<TsNtCourseInfoIndices> tsNtCourseInfoIndices;
    /**
     * Starts false and changes only through setChecked; its accessor is isChecked rather than a
     * get method.
     */
    private boolean isChecked;

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }


    public void setCate_id(int cate_id) {
        this.cate_id = cate_id;
    }

    public int getCate_id() {
        return cate_id;
    }


    public void setCate_name(String cate_name) {
        this.cate_name = cate_name;
    }

    public String getCate_name() {
        return cate_name;
    }


    public void setCate_img(String cate_img) {
        this.cate_img = cate_img;
    }

    public String getCate_img() {
        return cate_img;
    }

    public void setTsNtCourseInfoIndices(List<TsNtCourseInfoIndices> tsNtCourseInfoIndices) {
        this.tsNtCourseInfoIndices = tsNtCourseInfoIndices;
    }

    public List<TsNtCourseInfoIndices> getTsNtCourseInfoIndices() {
        return tsNtCourseInfoIndices;
    }

}
