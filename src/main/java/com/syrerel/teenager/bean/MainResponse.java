/*
 * Holds a mark, a tip and an Obj that gathers banners, teacher rounds, lives, categories and
 * teachers as lists, plus an int hasReserved and an intro video URL string. The element classes
 * Teachers, Labels, Livies and TeacherRounds are non-static inner classes of MainResponse itself,
 * not of Obj, so each is created through a MainResponse instance. Teachers holds its own list of
 * Labels. Banner and CourseItemResponse are used by name from this package. Values are stored and
 * returned without checks or copies.
 */
package com.syrerel.teenager.bean;

import java.util.List;

public class MainResponse {

    private String tip;
    private String mark;
    /**
     * Null until set; getObj returns this same instance, so edits through it change the response.
     */
    private Obj obj;
    public void setTip(String tip) {
        this.tip = tip;
    }
    public String getTip() {
        return tip;
    }
    public void setMark(String mark) {
        this.mark = mark;
    }
    public String getMark() {
        return mark;
    }
    public void setObj(Obj obj) {
        this.obj = obj;
    }
    public Obj getObj() {
        return obj;
    }
    /**
     * Inner class: created as response.new Obj(), and it holds a reference to that response.
     */
    public class Obj {
        private List<Banner> banner;
        private List<TeacherRounds> teacherRounds;
        /**
         * Reached by two accessor pairs, getLives/setLives and getLivies/setLivies; both read and
         * write this one field, so a value set through either is seen by both getters.
         */
        private List<Livies> lives;
        private List<CourseItemResponse> category;
        private List<Teachers> teachers;
        /**
         * An int, not a boolean; it defaults to 0 when unset, and code here gives no meaning to
         * other values.
         */
        private int hasReserved;
        /**
         * Stored as a plain String; no URL format is checked.
         */
        private String syrerelIntroVideoUrl;

        public int getHasReserved() {
            return hasReserved;
        }

        public void setHasReserved(int hasReserved) {
            this.hasReserved = hasReserved;
        }

        public String getSyrerelIntroVideoUrl() {
            return syrerelIntroVideoUrl;
        }

        public void setSyrerelIntroVideoUrl(String syrerelIntroVideoUrl) {
            this.syrerelIntroVideoUrl = syrerelIntroVideoUrl;
        }

        public List<Livies> getLives() {
            return lives;
        }

        public void setLives(List<Livies> lives) {
            this.lives = lives;
        }

        public List<CourseItemResponse> getCategory() {
            return category;
        }

        public void setCategory(List<CourseItemResponse> category) {
            this.category = category;
        }
        public void setTeachers(List<Teachers> teachers) {
            this.teachers = teachers;
        }
        public List<Teachers> getTeachers() {
            return teachers;
        }
        /**
         * Writes the same lives field as setLives, so whichever of the two is called last wins.
         */
        public void setLivies(List<Livies> livies) {
            this.lives = livies;
        }
        /**
         * Returns the same list as getLives.
         */
        public List<Livies> getLivies() {
            return lives;
        }
        public void setTeacherRounds(List<TeacherRounds> teacherRounds) {
            this.teacherRounds = teacherRounds;
        }
        public List<TeacherRounds> getTeacherRounds() {
            return teacherRounds;
        }
        public void setBanner(List<Banner> banner) {
            this.banner = banner;
        }
        public List<Banner> getBanner() {
            return banner;
        }
    }
    /**
     * A sibling of Obj; Obj.teachers holds these, while the labels field inside each Teachers
     * holds Labels.
     */
    public class Teachers {
        private String collection_flag;
        private int tea_id;
        private String tea_name;
        private String tea_head_portrait;
        private String state;
        /**
         * A String here, unlike the int dict_id of LiveType and Live_typeEntity.
         */
        private String dict_id;
        private int tea_total_times;
        private String nationality;
        private int tea_label;
        /**
         * fans_size, tea_total_times and tea_label are ints that default to 0 when unset.
         */
        private int fans_size;
        /**
         * Null until set; each entry carries only a lab_cn_name string.
         */
        private List<Labels> labels;


        public List<Labels> getLabels() {
            return labels;
        }

        public void setLabels(List<Labels> labels) {
            this.labels = labels;
        }

        public String getCollection_flag() {
            return collection_flag;
        }

        public void setCollection_flag(String collection_flag) {
            this.collection_flag = collection_flag;
        }


        public void setTea_id(int tea_id) {
            this.tea_id = tea_id;
        }
        public int getTea_id() {
            return tea_id;
        }
        public void setTea_name(String tea_name) {
            this.tea_name = tea_name;
        }
        public String getTea_name() {
            return tea_name;
        }
        public void setTea_head_portrait(String tea_head_portrait) {
            this.tea_head_portrait = tea_head_portrait;
        }
        public String getTea_head_portrait() {
            return tea_head_portrait;
        }
        public void setState(String state) {
            this.state = state;
        }
        public String getState() {
            return state;
        }
        public void setDict_id(String dict_id) {
            this.dict_id = dict_id;
        }
        public String getDict_id() {
            return dict_id;
        }
        public void setTea_total_times(int tea_total_times) {
            this.tea_total_times = tea_total_times;
        }
        public int getTea_total_times() {
            return tea_total_times;
        }
        public void setNationality(String nationality) {
            this.nationality = nationality;
        }
        public String getNationality() {
            return nationality;
        }
        public void setTea_label(int tea_label) {
            this.tea_label = tea_label;
        }
        public int getTea_label() {
            return tea_label;
        }
        public void setFans_size(int fans_size) {
            this.fans_size = fans_size;
        }
        public int getFans_size() {
            return fans_size;
        }
    }
    /**
     * An inner class of MainResponse with one string; each Teachers entry refers to a list of
     * these.
     */
    public class Labels {
        private String lab_cn_name;
        public void setLab_cn_name(String lab_cn_name) {
            this.lab_cn_name = lab_cn_name;
        }
        public String getLab_cn_name() {
            return lab_cn_name;
        }
    }
    /**
     * Named as written; Obj.lives and both lives accessor pairs use this type.
     */
    public class Livies {
        private int live_cou_his_id;
        private String live_cou_his_name;
        private String live_cou_his_picture;
        /**
         * The state is a String; code here checks no particular value.
         */
        private String live_cou_state;
        /**
         * A long, unlike the int fields here; it defaults to 0.
         */
        private long live_cou_his_time;
        private int live_cou_size;
        private String tea_name;
        public String getTea_name() {
            return tea_name;
        }
        public void setTea_name(String tea_name) {
            this.tea_name = tea_name;
        }
        public void setLive_cou_his_id(int live_cou_his_id) {
            this.live_cou_his_id = live_cou_his_id;
        }
        public int getLive_cou_his_id() {
            return live_cou_his_id;
        }
        public void setLive_cou_his_name(String live_cou_his_name) {
            this.live_cou_his_name = live_cou_his_name;
        }
        public String getLive_cou_his_name() {
            return live_cou_his_name;
        }
        public void setLive_cou_his_picture(String live_cou_his_picture) {
            this.live_cou_his_picture = live_cou_his_picture;
        }
        public String getLive_cou_his_picture() {
            return live_cou_his_picture;
        }
        public void setLive_cou_state(String live_cou_state) {
            this.live_cou_state = live_cou_state;
        }
        public String getLive_cou_state() {
            return live_cou_state;
        }
        public void setLive_cou_his_time(long live_cou_his_time) {
            this.live_cou_his_time = live_cou_his_time;
        }
        public long getLive_cou_his_time() {
            return live_cou_his_time;
        }
        public void setLive_cou_size(int live_cou_size) {
            this.live_cou_size = live_cou_size;
        }
        public int getLive_cou_size() {
            return live_cou_size;
        }
    }
    /**
     * Has only three fields, tea_id, tea_head_portrait and tea_name, a subset of what Teachers
     * holds under the same names.
     */
    public class TeacherRounds {
        private int tea_id;
        private String tea_head_portrait;
        private String tea_name;

        public void setTea_id(int tea_id) {
            this.tea_id = tea_id;
        }

        public int getTea_id() {
            return tea_id;
        }

        public void setTea_head_portrait(String tea_head_portrait) {
            this.tea_head_portrait = tea_head_portrait;
        }

        public String getTea_head_portrait() {
            return tea_head_portrait;
        }

        public void setTea_name(String tea_name) {
            this.tea_name = tea_name;
        }

        public String getTea_name() {
            return tea_name;
        }
    }

}
