/*
 * Holds one course in the user's list as a flat object with a picture, a category id, a course id,
 * totalSize, a name and size. Its only constructor takes all six values, so Java supplies no
 * no-argument constructor, and each getter returns exactly what was passed in or later set. It
 * carries the same six fields as StudyCourse.ObjEntity.ListEntity, without that class's popularity
 * or member details.
 */
package com.syrerel.teenager.domain;

/**
 * 我学的课程
 */
public class StudyCourseEntity {
    /**
     * size : 0
     * cou_name : 商务越南语
     * totalSize : 20
     * cou_id : 41
     * cate_id : 18
     */

    private String picture;
    private int cate_id;
    private int cou_id;
    private int totalSize;
    private String cou_name;
    private int size;

    /**
     * The arguments follow field order. cate_id, cou_id and totalSize are three adjacent ints, so
     * swapping them still compiles and silently stores the wrong values.
     */
    public StudyCourseEntity(String picture, int cate_id, int cou_id, int totalSize, String cou_name, int size) {
        this.picture = picture;
        this.cate_id = cate_id;
        this.cou_id = cou_id;
        this.totalSize = totalSize;
        this.cou_name = cou_name;
        this.size = size;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setCate_id(int cate_id) {
        this.cate_id = cate_id;
    }

    public void setCou_id(int cou_id) {
        this.cou_id = cou_id;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    public void setCou_name(String cou_name) {
        this.cou_name = cou_name;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getPicture() {
        return picture;
    }



    public int getCate_id() {
        return cate_id;
    }

    public int getCou_id() {
        return cou_id;
    }

    public int getTotalSize() {
        return totalSize;
    }

    public String getCou_name() {
        return cou_name;
    }

    public int getSize() {
        return size;
    }
}
