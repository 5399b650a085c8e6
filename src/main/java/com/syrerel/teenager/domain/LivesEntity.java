/*
 * Describes one live item in a list: category, counts, flags, teacher and course fields, and a
 * list of labels, all stored and returned unchanged through accessors. It is a top-level class and
 * can be created directly, unlike the nested types of the detail classes, but its own LabelsEntity
 * is inner and needs a LivesEntity instance. Fields left unset read null for Strings and lists and
 * 0 for ints.
 */
package com.syrerel.teenager.domain;

import java.util.List;

public class LivesEntity {
    /* 分类 */
    private String category_id;
    private String category_name;
    /**
     * live_cou_watch_size is a String while likes_size and comment_size are ints. Comparing or
     * adding watch counts to the others needs Integer.parseInt first, which throws
     * NumberFormatException on non-numeric text.
     */
    private String live_cou_watch_size;

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getLive_cou_watch_size() {
        return live_cou_watch_size;
    }

    public void setLive_cou_watch_size(String live_cou_watch_size) {
        this.live_cou_watch_size = live_cou_watch_size;
    }

    /**
     * getLabels returns the stored list itself, so changes a caller makes to it show up in this
     * object. It is null, not empty, until setLabels runs.
     */
    private List<LabelsEntity> labels;

    public List<LabelsEntity> getLabels() {
        return labels;
    }

    public void setLabels(List<LabelsEntity> labels) {
        this.labels = labels;
    }

    /**
     * collection_flag is a String while is_like is an int, so the two flags are tested
     * differently. An unset is_like reads 0, the same as one set to 0.
     */
    private String collection_flag;

    public String getCollection_flag() {
        return collection_flag;
    }

    public void setCollection_flag(String collection_flag) {
        this.collection_flag = collection_flag;
    }

    private int likes_size;

    public int getLikes_size() {
        return likes_size;
    }

    public void setLikes_size(int likes_size) {
        this.likes_size = likes_size;
    }

    private String live_cou_synopsis;

    public String getLive_cou_synopsis() {
        return live_cou_synopsis;
    }

    public void setLive_cou_synopsis(String live_cou_synopsis) {
        this.live_cou_synopsis = live_cou_synopsis;
    }

    private int comment_size;

    public int getComment_size() {
        return comment_size;
    }

    public void setComment_size(int comment_size) {
        this.comment_size = comment_size;
    }

    private int is_like;

    public int getIs_like() {
        return is_like;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }

    public void setTea_id(int tea_id) {
        this.tea_id = tea_id;
    }

    /**
     * live_cou_system_amount is taken and returned as a String here, while the detail LiveEntity
     * holds a double of the same name. Moving the value between them needs parsing or formatting.
     */
    public void setLive_cou_system_amount(String live_cou_system_amount) {
        this.live_cou_system_amount = live_cou_system_amount;
    }

    public void setLive_cou_state(String live_cou_state) {
        this.live_cou_state = live_cou_state;
    }

    public void setLive_cou_his_id(int live_cou_his_id) {
        this.live_cou_his_id = live_cou_his_id;
    }

    public void setLive_cou_time(int live_cou_time) {
        this.live_cou_time = live_cou_time;
    }

    public void setLive_cou_size(int live_cou_size) {
        this.live_cou_size = live_cou_size;
    }

    public void setLive_cou_id(int live_cou_id) {
        this.live_cou_id = live_cou_id;
    }

    public void setLive_cou_his_time(String live_cou_his_time) {
        this.live_cou_his_time = live_cou_his_time;
    }

    public void setTea_head_portrait(String tea_head_portrait) {
        this.tea_head_portrait = tea_head_portrait;
    }

    public void setTea_name(String tea_name) {
        this.tea_name = tea_name;
    }

    public void setLive_cou_his_picture(String live_cou_his_picture) {
        this.live_cou_his_picture = live_cou_his_picture;
    }

    public void setLive_cou_his_name(String live_cou_his_name) {
        this.live_cou_his_name = live_cou_his_name;
    }

    public void setLive_channel(String live_channel) {
        this.live_channel = live_channel;
    }

    /**
     * tea_id is an int here, while LiveDetailInfo.ObjEntity keeps teacher_id as a String, so
     * matching the two needs a conversion.
     */
    private int tea_id;
    private String live_cou_system_amount;
    private String live_cou_state;
    private int live_cou_his_id;
    private int live_cou_time;
    private int live_cou_size;
    private int live_cou_id;
    private String live_cou_his_time;
    private String tea_head_portrait;
    private String tea_name;
    private String live_cou_his_picture;
    private String live_cou_his_name;
    private String live_channel;

    public int getTea_id() {
        return tea_id;
    }

    public String getLive_cou_system_amount() {
        return live_cou_system_amount;
    }

    public String getLive_cou_state() {
        return live_cou_state;
    }

    public int getLive_cou_his_id() {
        return live_cou_his_id;
    }

    public int getLive_cou_time() {
        return live_cou_time;
    }

    public int getLive_cou_size() {
        return live_cou_size;
    }

    public int getLive_cou_id() {
        return live_cou_id;
    }

    public String getLive_cou_his_time() {
        return live_cou_his_time;
    }

    public String getTea_head_portrait() {
        return tea_head_portrait;
    }

    public String getTea_name() {
        return tea_name;
    }

    public String getLive_cou_his_picture() {
        return live_cou_his_picture;
    }

    public String getLive_cou_his_name() {
        return live_cou_his_name;
    }

    public String getLive_channel() {
        return live_channel;
    }

    /**
     * Holds one lab_cn_name String per label. As a non-static inner class, each instance keeps a
     * reference to its LivesEntity and must be created as item.new LabelsEntity().
     */
    public class LabelsEntity {
        private String lab_cn_name;

        public void setLab_cn_name(String lab_cn_name) {
            this.lab_cn_name = lab_cn_name;
        }

        public String getLab_cn_name() {
            return lab_cn_name;
        }
    }
}
