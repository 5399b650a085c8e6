/*
 * Holds one teacher entry as plain strings: profile text, score and counts, state values, a
 * collection flag, online status, a fan count and a list of MainResponse.Labels. It can be filled
 * either all at once through the sixteen-argument constructor or piece by piece through setters.
 * The list can only be set through setLabels. Every numeric-looking value stays a String, so any
 * arithmetic or comparison is up to the caller.
 */
package com.syrerel.teenager.domain;

import com.syrerel.teenager.bean.MainResponse;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance also writes the labels list, so that only succeeds when the
 * list and its MainResponse.Labels elements are themselves serializable.
 */
public class TdNtTeacherCoursesEntity implements Serializable {
    private String university;
    private String tea_id;
    private String tea_sex;
    private String tea_sound_synopsis;
    private String state;
    /**
     * Stored as a String, unlike the double used for the same score in TeacherInfo and
     * TalkAboutSeeInfo. Copying between them needs parsing, and parsing fails on a null or
     * non-numeric value.
     */
    private String tea_score;
    private String country;
    private String dict_id;
    /**
     * A String here but an int in the other teacher records, for example "12" here against 12
     * there.
     */
    private String tea_total_times;
    private String tea_head_portrait;
    private String tea_name;
    private String tc_state;
    private String tea_synopsis;
    private String collection_flag;//收藏标志

    public String getGo_online() {
        return go_online;
    }

    public void setGo_online(String go_online) {
        this.go_online = go_online;
    }

    private String go_online;//老师当前在线状态

    private String fans_size;//粉丝数

    public String getFans_size() {
        return fans_size;
    }

    public void setFans_size(String fans_size) {
        this.fans_size = fans_size;
    }

    public String getCollection_flag() {
        return collection_flag;
    }

    public void setCollection_flag(String collection_flag) {
        this.collection_flag = collection_flag;
    }

    /**
     * Leaves every field null, including labels, for setters or a mapper to fill in.
     */
    public TdNtTeacherCoursesEntity() {
    }

    /**
     * All sixteen parameters are Strings, so passing two arguments in the wrong order compiles
     * without complaint and quietly stores values in the wrong fields. Labels are not part of this
     * constructor and stay null until setLabels is called.
     */
    public TdNtTeacherCoursesEntity(String university, String tea_id, String tea_sex, String tea_sound_synopsis, String state, String tea_score, String country, String dict_id, String tea_total_times, String tea_head_portrait, String tea_name, String tc_state, String tea_synopsis, String collection_flag, String go_online, String fans_size) {
        this.university = university;
        this.tea_id = tea_id;
        this.tea_sex = tea_sex;
        this.tea_sound_synopsis = tea_sound_synopsis;
        this.state = state;
        this.tea_score = tea_score;
        this.country = country;
        this.dict_id = dict_id;
        this.tea_total_times = tea_total_times;
        this.tea_head_portrait = tea_head_portrait;
        this.tea_name = tea_name;
        this.tc_state = tc_state;
        this.tea_synopsis = tea_synopsis;
        this.collection_flag = collection_flag;
        this.go_online = go_online;
        this.fans_size = fans_size;
    }

    public List<MainResponse.Labels> getLabels() {
        return labels;
    }

    public void setLabels(List<MainResponse.Labels> labels) {
        this.labels = labels;
    }

    /**
     * Null until set. The setter keeps the caller's list reference as it is, so later changes to
     * that list are visible through getLabels.
     */
    private List<MainResponse.Labels> labels;
    public void setUniversity(String university) {
        this.university = university;
    }

    public void setTea_id(String tea_id) {
        this.tea_id = tea_id;
    }

    public void setTea_sex(String tea_sex) {
        this.tea_sex = tea_sex;
    }

    public void setTea_sound_synopsis(String tea_sound_synopsis) {
        this.tea_sound_synopsis = tea_sound_synopsis;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setTea_score(String tea_score) {
        this.tea_score = tea_score;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setDict_id(String dict_id) {
        this.dict_id = dict_id;
    }

    public void setTea_total_times(String tea_total_times) {
        this.tea_total_times = tea_total_times;
    }

    public void setTea_head_portrait(String tea_head_portrait) {
        this.tea_head_portrait = tea_head_portrait;
    }

    public void setTea_name(String tea_name) {
        this.tea_name = tea_name;
    }

    public void setTc_state(String tc_state) {
        this.tc_state = tc_state;
    }

    public void setTea_synopsis(String tea_synopsis) {
        this.tea_synopsis = tea_synopsis;
    }

    public String getUniversity() {
        return university;
    }

    public String getTea_id() {
        return tea_id;
    }

    public String getTea_sex() {
        return tea_sex;
    }

    public String getTea_sound_synopsis() {
        return tea_sound_synopsis;
    }

    public String getState() {
        return state;
    }

    public String getTea_score() {
        return tea_score;
    }

    public String getCountry() {
        return country;
    }

    public String getDict_id() {
        return dict_id;
    }

    public String getTea_total_times() {
        return tea_total_times;
    }

    public String getTea_head_portrait() {
        return tea_head_portrait;
    }

    public String getTea_name() {
        return tea_name;
    }

    public String getTc_state() {
        return tc_state;
    }

    public String getTea_synopsis() {
        return tea_synopsis;
    }
}
