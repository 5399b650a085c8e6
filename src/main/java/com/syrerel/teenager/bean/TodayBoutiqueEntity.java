/*
 * Describes one listed course entry: teacher data (name, id, avatar, tags), course data (title,
 * type, category, price, two cover strings, viewer count) and several int flags. Every field is
 * plain state with a getter and a setter, and nothing is derived. Int fields default to 0 and
 * object fields to null until they are set, so a reader cannot tell an unset value from a real
 * zero.
 */
package com.syrerel.teenager.bean;

import java.util.List;

public class TodayBoutiqueEntity {
    private String create_date;
    private String teacher_name;
    private int tea_id;
    private int boutique;
    private int teacher_valid;
    private String course_type;
    /**
     * The setter stores the list by reference, and it is null until set, so code that iterates it
     * must check for null first.
     */
    private List<String> teacher_tags;
    private int category_id;
    private int id;
    private int today_boutique;
    private int viewer_count;
    /**
     * Held as a double, so a value such as 9.9 is stored as the nearest binary fraction; comparing
     * two prices with == can fail even when their printed text matches.
     */
    private double price;
    private String title;
    private int ref_id;
    private String teacher_avatar_url;
    /**
     * cover_url and course_cover_url are separate fields with separate accessors; setting one
     * leaves the other unchanged.
     */
    private String cover_url;
    private String course_cover_url;
    /**
     * is_lock, boutique, today_boutique and teacher_valid are plain ints with no checks, so any
     * int, not only 0 or 1, is stored as given.
     */
    private int is_lock;

    public int getIs_lock() {
        return is_lock;
    }

    public void setIs_lock(int is_lock) {
        this.is_lock = is_lock;
    }

    public String getCourse_cover_url() {
        return course_cover_url;
    }

    public void setCourse_cover_url(String course_cover_url) {
        this.course_cover_url = course_cover_url;
    }

    public String getCover_url() {
        return cover_url;
    }

    public void setCover_url(String cover_url) {
        this.cover_url = cover_url;
    }

    public void setRef_id(int ref_id) {
        this.ref_id = ref_id;
    }

    public void setTeacher_name(String teacher_name) {
        this.teacher_name = teacher_name;
    }

    public void setTea_id(int tea_id) {
        this.tea_id = tea_id;
    }

    public void setBoutique(int boutique) {
        this.boutique = boutique;
    }

    public void setTeacher_avatar_url(String teacher_avatar_url) {
        this.teacher_avatar_url = teacher_avatar_url;
    }

    public void setTeacher_valid(int teacher_valid) {
        this.teacher_valid = teacher_valid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCourse_type(String course_type) {
        this.course_type = course_type;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setToday_boutique(int today_boutique) {
        this.today_boutique = today_boutique;
    }

    public void setViewer_count(int viewer_count) {
        this.viewer_count = viewer_count;
    }

    public void setTeacher_tags(List<String> teacher_tags) {
        this.teacher_tags = teacher_tags;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public int getRef_id() {
        return ref_id;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public int getTea_id() {
        return tea_id;
    }

    public int getBoutique() {
        return boutique;
    }

    public String getTeacher_avatar_url() {
        return teacher_avatar_url;
    }

    public int getTeacher_valid() {
        return teacher_valid;
    }

    public String getTitle() {
        return title;
    }

    public String getCourse_type() {
        return course_type;
    }

    public int getCategory_id() {
        return category_id;
    }

    public double getPrice() {
        return price;
    }

    public int getId() {
        return id;
    }

    public int getToday_boutique() {
        return today_boutique;
    }

    public int getViewer_count() {
        return viewer_count;
    }

    public List<String> getTeacher_tags() {
        return teacher_tags;
    }

    public String getCreate_date() {
        return create_date;
    }
}
