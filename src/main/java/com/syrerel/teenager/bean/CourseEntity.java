/*
 * Holds one course record as mutable fields, each with a plain getter and setter and no logic
 * between them. An instance comes from the implicit no-argument constructor and is filled through
 * the setters. Until a field is set, the int, float and double fields read as zero and the String
 * fields as null, so a caller cannot tell an unset number from a real zero.
 */
package com.syrerel.teenager.bean;

public class CourseEntity {
    /**
     * Kept as an int rather than a boolean, so any integer passed to setIs_lock comes back
     * unchanged from getIs_lock.
     */
    private int is_lock;
    private int weikeId;
    private String cover_url_student;
    /**
     * score is a float while student_price is a double, so a score set as 4.7 comes back slightly
     * below 4.7 once widened to double.
     */
    private float score;
    private String title;
    /**
     * Held as a binary double, so a price like 0.1 is stored only approximately, and sums of
     * prices can drift in the last digits.
     */
    private double student_price;
    private int buy_number;
    private int tea_id;
    private int update_lesson_count;
    private String teacher_name;
    private int teacher_valid;
    private String tea_head_portrait;
    private String flag_name;


    public int getIs_lock() {
        return is_lock;
    }

    public void setIs_lock(int is_lock) {
        this.is_lock = is_lock;
    }


    public int getWeikeId() {
        return weikeId;
    }

    public void setWeikeId(int weikeId) {
        this.weikeId = weikeId;
    }

    public String getCover_url_student() {
        return cover_url_student;
    }

    public void setCover_url_student(String cover_url_student) {
        this.cover_url_student = cover_url_student;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public double getStudent_price() {
        return student_price;
    }

    public void setStudent_price(double student_price) {
        this.student_price = student_price;
    }

    public int getBuy_number() {
        return buy_number;
    }

    public void setBuy_number(int buy_number) {
        this.buy_number = buy_number;
    }

    public int getTea_id() {
        return tea_id;
    }

    public void setTea_id(int tea_id) {
        this.tea_id = tea_id;
    }

    public int getUpdate_lesson_count() {
        return update_lesson_count;
    }

    public void setUpdate_lesson_count(int update_lesson_count) {
        this.update_lesson_count = update_lesson_count;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public void setTeacher_name(String teacher_name) {
        this.teacher_name = teacher_name;
    }

    public int getTeacher_valid() {
        return teacher_valid;
    }

    public void setTeacher_valid(int teacher_valid) {
        this.teacher_valid = teacher_valid;
    }

    public String getTea_head_portrait() {
        return tea_head_portrait;
    }

    public void setTea_head_portrait(String tea_head_portrait) {
        this.tea_head_portrait = tea_head_portrait;
    }

    public String getFlag_name() {
        return flag_name;
    }

    public void setFlag_name(String flag_name) {
        this.flag_name = flag_name;
    }

}
