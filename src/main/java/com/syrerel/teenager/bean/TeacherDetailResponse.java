/*
 * Models the teacher detail response: tip and mark strings plus an Obj that gathers the teacher's
 * profile (Teacher_detail), lists of LiveCourse, Course and Comment entries, counts, share texts
 * and flags. Every nested type is a non-static inner class, so each instance must be created
 * through an enclosing TeacherDetailResponse. Each accessor only stores or returns its field as
 * given: lists are not copied and nothing is validated. Unset fields read null for objects and
 * strings and 0 for numbers. Similar values have different field types across the nested classes,
 * so check each type before moving data between them.
 */
package com.syrerel.teenager.bean;

import java.util.List;

public class TeacherDetailResponse {

    private Obj obj;
    private String tip;
    private String mark;

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getMark() {
        return mark;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public String getTip() {
        return tip;
    }

    public void setObj(Obj obj) {
        this.obj = obj;
    }

    public Obj getObj() {
        return obj;
    }

    /**
     * com_grade is an int, so fractional grades cannot be stored here, whereas the overall score
     * on Teacher_detail is a double.
     */
    public class Comment {

        /**
         * No range check is applied, so any int grade is accepted.
         */
        private int com_grade;

        private String com_content;
        private String memb_name;
        private String memb_head_portrait;
        /**
         * Raw long, with no conversion or formatting in this class.
         */
        private long com_time;
        private String com_reply_content;

        /**
         * record and record_size are set independently, and nothing keeps the size in step with
         * the record string.
         */
        private int record_size;
        private String record;

        public int getCom_grade() {
            return com_grade;
        }

        public void setCom_grade(int com_grade) {
            this.com_grade = com_grade;
        }

        public String getCom_content() {
            return com_content;
        }

        public void setCom_content(String com_content) {
            this.com_content = com_content;
        }

        public String getMemb_name() {
            return memb_name;
        }

        public void setMemb_name(String memb_name) {
            this.memb_name = memb_name;
        }

        public String getMemb_head_portrait() {
            return memb_head_portrait;
        }

        public void setMemb_head_portrait(String memb_head_portrait) {
            this.memb_head_portrait = memb_head_portrait;
        }

        public long getCom_time() {
            return com_time;
        }

        public void setCom_time(long com_time) {
            this.com_time = com_time;
        }

        public String getCom_reply_content() {
            return com_reply_content;
        }

        public void setCom_reply_content(String com_reply_content) {
            this.com_reply_content = com_reply_content;
        }

        public String getRecord() {
            return record;
        }

        public void setRecord(String record) {
            this.record = record;
        }

        public int getRecord_size() {
            return record_size;
        }

        public void setRecord_size(int record_size) {
            this.record_size = record_size;
        }
    }

    /**
     * Its fields have package-private access, so code in this package can bypass the accessors.
     * The id here is a String, unlike the int cou_id of Course.
     */
    public class LiveCourse {


        String live_cou_his_id;
        String live_cou_his_name;
        String live_cou_his_picture;
        /**
         * live_cou_size is a long while Course.cou_size is a String, so one cannot be assigned to
         * the other directly.
         */
        long live_cou_size;

        public long getLive_cou_size() {
            return live_cou_size;
        }

        public void setLive_cou_size(long live_cou_size) {
            this.live_cou_size = live_cou_size;
        }


        public String getLive_cou_his_picture() {
            return live_cou_his_picture;
        }

        public void setLive_cou_his_picture(String live_cou_his_picture) {
            this.live_cou_his_picture = live_cou_his_picture;
        }

        public String getLive_cou_his_name() {
            return live_cou_his_name;
        }

        public void setLive_cou_his_name(String live_cou_his_name) {
            this.live_cou_his_name = live_cou_his_name;
        }

        public String getLive_cou_his_id() {
            return live_cou_his_id;
        }

        public void setLive_cou_his_id(String live_cou_his_id) {
            this.live_cou_his_id = live_cou_his_id;
        }

        /**
         * An int code. This class defines no named values for it and accepts any int.
         */
        int live_cou_state;

        public int getLive_cou_state() {
            return live_cou_state;
        }

        public void setLive_cou_state(int live_cou_state) {
            this.live_cou_state = live_cou_state;
        }


    }

    /**
     * Describes one course of the teacher. Its sizes mix types: cou_size is a String, while
     * study_size, catalog_size and commont_size are ints, so any numeric use of cou_size needs the
     * caller to parse it first.
     */
    public class Course {

        private String cou_size;

        public int getCou_id() {
            return cou_id;
        }

        public void setCou_id(int cou_id) {
            this.cou_id = cou_id;
        }

        private int cou_id;

        public String getCou_name() {
            return cou_name;
        }

        public void setCou_name(String cou_name) {
            this.cou_name = cou_name;
        }

        private String cou_name;

        public String getStand() {
            return stand;
        }

        public void setStand(String stand) {
            this.stand = stand;
        }

        private String stand;

        /**
         * remark and stand are plain strings with no format rules applied here.
         */
        private String remark;

        public String getCou_size() {
            return cou_size;
        }

        public void setCou_size(String cou_size) {
            this.cou_size = cou_size;
        }




        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
        private int study_size;

        public int getStudy_size() {
            return study_size;
        }

        public void setStudy_size(int study_size) {
            this.study_size = study_size;
        }

        private int catalog_size;

        public int getCatalog_size() {
            return catalog_size;
        }

        public void setCatalog_size(int catalog_size) {
            this.catalog_size = catalog_size;
        }

        private int commont_size;

        public int getCommont_size() {
            return commont_size;
        }

        public void setCommont_size(int commont_size) {
            this.commont_size = commont_size;
        }

        /**
         * A double here, whereas SearchResponse.Courses keeps cou_amount as an int. Values copied
         * from there widen without loss, but copying back needs a cast.
         */
        private double cou_amount;

        public double getCou_amount() {
            return cou_amount;
        }

        public void setCou_amount(double cou_amount) {
            this.cou_amount = cou_amount;
        }

        /**
         * Reads 0 until set, which cannot be told apart from a real id of 0.
         */
        private int set_id;

        public int getSet_id() {
            return set_id;
        }

        public void setSet_id(int set_id) {
            this.set_id = set_id;
        }

        private int cou_minutes;

        public int getCou_minutes() {
            return cou_minutes;
        }

        public void setCou_minutes(int cou_minutes) {
            this.cou_minutes = cou_minutes;
        }

    }

    /**
     * Profile data for one teacher, referenced from Obj.teacher_detail. Strings read null and
     * numbers 0 until set, and the labels list is stored and returned without copying.
     */
    public class Teacher_detail {

        /**
         * tea_id is an int, matching the int tea_id that TeacherJustalkUserUri takes in its
         * constructor.
         */
        private int tea_id;

        public String getTea_intro_video() {
            return tea_intro_video;
        }

        public void setTea_intro_video(String tea_intro_video) {
            this.tea_intro_video = tea_intro_video;
        }

        public String getTea_intro_video_cover() {
            return tea_intro_video_cover;
        }

        public void setTea_intro_video_cover(String tea_intro_video_cover) {
            this.tea_intro_video_cover = tea_intro_video_cover;
        }

        private String tea_intro_video_cover;

        public int getTea_intro_video_is_show() {
            return tea_intro_video_is_show;
        }

        public void setTea_intro_video_is_show(int tea_intro_video_is_show) {
            this.tea_intro_video_is_show = tea_intro_video_is_show;
        }

        /**
         * An int, not a boolean, and the class gives no meaning to its values.
         */
        private int tea_intro_video_is_show;



        public String getTea_intro_image() {
            return tea_intro_image;
        }

        public void setTea_intro_image(String tea_intro_image) {
            this.tea_intro_image = tea_intro_image;
        }

        private String tea_intro_image;

        /**
         * Holds MainResponse.Labels items. Because the same list is returned, callers can change
         * it in place.
         */
        public List<MainResponse.Labels> getLabels() {
            return labels;
        }

        public void setLabels(List<MainResponse.Labels> labels) {
            this.labels = labels;
        }

        private List<MainResponse.Labels> labels;

        private String tea_intro_video;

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

        public void setTea_sex(String tea_sex) {
            this.tea_sex = tea_sex;
        }

        public String getTea_sex() {
            return tea_sex;
        }

        public void setTea_synopsis(String tea_synopsis) {
            this.tea_synopsis = tea_synopsis;
        }

        public String getTea_synopsis() {
            return tea_synopsis;
        }

        public void setTea_sound_synopsis(String tea_sound_synopsis) {
            this.tea_sound_synopsis = tea_sound_synopsis;
        }

        public String getTea_sound_synopsis() {
            return tea_sound_synopsis;
        }

        public void setTea_score(double tea_score) {
            this.tea_score = tea_score;
        }

        public double getTea_score() {
            return tea_score;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getState() {
            return state;
        }

        public void setTea_total_times(int tea_total_times) {
            this.tea_total_times = tea_total_times;
        }

        public int getTea_total_times() {
            return tea_total_times;
        }

        public void setDict_id(String dict_id) {
            this.dict_id = dict_id;
        }

        public String getDict_id() {
            return dict_id;
        }

        public void setMin_amount(double min_amount) {
            this.min_amount = min_amount;
        }

        public double getMin_amount() {
            return min_amount;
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

        private String tea_name;
        private String tea_head_portrait;
        private String tea_sex;
        private String tea_synopsis;
        private String tea_sound_synopsis;
        /**
         * tea_score and min_amount are doubles, so decimal values carry the usual binary rounding.
         */
        private double tea_score;
        private String state;
        private int tea_total_times;
        /**
         * dict_id is a String, not a number, so compare it with equals rather than ==.
         */
        private String dict_id;
        private double min_amount;
        private String nationality;
        /**
         * tea_label is an int code separate from the labels list, and nothing here keeps the two
         * in step.
         */
        private int tea_label;
        /**
         * A synopsis field kept alongside tea_synopsis and tea_sound_synopsis. Each of the three
         * is set on its own.
         */
        private String tea_cn_synopsis;

        public String getTea_cn_synopsis() {
            return tea_cn_synopsis;
        }

        public void setTea_cn_synopsis(String tea_cn_synopsis) {
            this.tea_cn_synopsis = tea_cn_synopsis;
        }
    }


    /**
     * Top-level payload returned by getObj. It nests teacher_detail and the live course, course
     * and comment lists, and keeps its counts as plain ints that are not tied to any list size.
     */
    public class Obj {

        /**
         * video is a String that is independent of Teacher_detail's own tea_intro_video.
         */
        private String video;
        /**
         * teacher is a plain String separate from teacher_detail, and setting one does not affect
         * the other.
         */
        private String teacher;
        /**
         * getTeacher_detail returns null until this is set, so check it before reading profile
         * fields.
         */
        private Teacher_detail teacher_detail;
        /**
         * funsnumber and comment_size read 0 until set. comment_size is not derived from the
         * comments list.
         */
        private int funsnumber;
        private int comment_size;
        /**
         * A String flag, not a boolean, and its content is not interpreted here.
         */
        private String collection_flag;
        public List<LiveCourse> getLive_courses() {
            return live_courses;
        }

        public void setLive_courses(List<LiveCourse> live_courses) {
            this.live_courses = live_courses;
        }


        /**
         * Returned as stored, so callers share the list instance and see null, not an empty list,
         * when none was set.
         */
        private List<LiveCourse> live_courses;


        public List<Comment> getComments() {
            return comments;
        }

        public void setComments(List<Comment> comments) {
            this.comments = comments;
        }

        private List<Comment> comments;

        public List<Course> getCourses() {
            return courses;
        }

        public void setCourses(List<Course> courses) {
            this.courses = courses;
        }

        private List<Course> courses;


        /**
         * The share strings are independent fields, and none is built from the others.
         */
        private  String share_url;
        private  String share_picutre;
        private  String share;
        private  String share_name;

        public String getShare_content() {
            return share_content;
        }

        public void setShare_content(String share_content) {
            this.share_content = share_content;
        }

        private  String share_content;


        public int getIs_reserve() {
            return is_reserve;
        }

        public void setIs_reserve(int is_reserve) {
            this.is_reserve = is_reserve;
        }

        /**
         * An int, not a boolean, and it reads 0 until set.
         */
        private  int is_reserve;
        public String getShare_name() {
            return share_name;
        }

        public void setShare_name(String share_name) {
            this.share_name = share_name;
        }



        public String getShare() {
            return share;
        }

        public void setShare(String share) {
            this.share = share;
        }

        public String getShare_picutre() {
            return share_picutre;
        }

        public void setShare_picutre(String share_picutre) {
            this.share_picutre = share_picutre;
        }

        public String getShare_url() {
            return share_url;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }
        public void setVideo(String video) {
            this.video = video;
        }

        public String getVideo() {
            return video;
        }

        /**
         * Declared among the accessors rather than with the other fields, and defaults to 0.
         */
        private int picture_size;

        public int getPicture_size() {
            return picture_size;
        }

        public void setPicture_size(int picture_size) {
            this.picture_size = picture_size;
        }

        public void setFunsnumber(int funsnumber) {
            this.funsnumber = funsnumber;
        }

        public int getFunsnumber() {
            return funsnumber;
        }

        public void setTeacher_detail(Teacher_detail teacher_detail) {
            this.teacher_detail = teacher_detail;
        }

        public Teacher_detail getTeacher_detail() {
            return teacher_detail;
        }

        public void setComment_size(int comment_size) {
            this.comment_size = comment_size;
        }

        public int getComment_size() {
            return comment_size;
        }

        public void setCollection_flag(String collection_flag) {
            this.collection_flag = collection_flag;
        }

        public String getCollection_flag() {
            return collection_flag;
        }

        public void setTeacher(String teacher) {
            this.teacher = teacher;
        }

        public String getTeacher() {
            return teacher;
        }
    }
}
