/*
 * Holds one listing record with category, teacher, cover, price, score, id, viewer count and title
 * fields, each with a plain getter and setter and no checks. It is built with the implicit
 * constructor and filled through the setters, so numbers read as zero and strings as null until
 * set.
 */
package com.syrerel.teenager.bean;

public class HotWeikeEntity {

    private int category_id;
    private String category_name;
    /**
     * score is a float and student_price a double, so a score set as 4.5 is exact, but 4.7 comes
     * back slightly below 4.7 once widened.
     */
    private float score;
    private String teacher_name;
    private String cover_url;
    private double student_price;
    private String teacher_avatar_url;
    private int id;
    /**
     * An int, so viewer counts above 2147483647 cannot be represented.
     */
    private int viewer_count;
    private String title;

    public int getCategory_id() {
        return category_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public void setTeacher_name(String teacher_name) {
        this.teacher_name = teacher_name;
    }

    public void setCover_url(String cover_url) {
        this.cover_url = cover_url;
    }

    public void setStudent_price(double student_price) {
        this.student_price = student_price;
    }

    public void setTeacher_avatar_url(String teacher_avatar_url) {
        this.teacher_avatar_url = teacher_avatar_url;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setViewer_count(int viewer_count) {
        this.viewer_count = viewer_count;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public String getCover_url() {
        return cover_url;
    }

    public double getStudent_price() {
        return student_price;
    }

    public String getTeacher_avatar_url() {
        return teacher_avatar_url;
    }

    public int getId() {
        return id;
    }

    public int getViewer_count() {
        return viewer_count;
    }

    public String getTitle() {
        return title;
    }
}
