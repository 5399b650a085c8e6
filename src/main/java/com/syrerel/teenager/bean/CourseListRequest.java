/*
 * Carries one category id string as a Base subclass, with equality and hashing based on that id
 * alone.
 */
package com.syrerel.teenager.bean;

public class CourseListRequest extends Base {
    String cate_id;

    public String getCate_id() {
        return cate_id;
    }

    public void setCate_id(String cate_id) {
        this.cate_id = cate_id;
    }

    public CourseListRequest(String cate_id) {
        this.cate_id = cate_id;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CourseListRequest that = (CourseListRequest) o;

        // Two requests that both hold a null cate_id count as equal.
        return cate_id != null ? cate_id.equals(that.cate_id) : that.cate_id == null;
    }

    @Override
    public int hashCode() {
        // Changing cate_id while the request is a key in a hash-based collection leaves it filed
        // under its old hash.
        return cate_id != null ? cate_id.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "CourseListRequest{" +
                "cate_id='" + cate_id + '\'' +
                '}';
    }
}
