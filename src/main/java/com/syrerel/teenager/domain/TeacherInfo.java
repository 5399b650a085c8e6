/*
 * Holds one response about a teacher: an ObjEntity payload plus the strings mark and tip. The
 * payload gathers a TeacherEntity profile, lists of CommentEntity and CourseEntity records,
 * comment and fan counts, a page count, a teacher id string and four share strings. Data only
 * passes through setters and getters, and no value is derived from another. For example,
 * commentSize is never compared with the length of the comment list. All nested types are inner
 * classes, so each record exists only within an ObjEntity, which exists only within a TeacherInfo.
 */
package com.syrerel.teenager.domain;

import java.util.List;

public class TeacherInfo {

    /**
     * Null until setObj is called, so chained reads such as getObj().getTeacher() assume a filled
     * payload.
     */
    private ObjEntity obj;
    private String mark;
    private String tip;

    public void setObj(ObjEntity obj) {
        this.obj = obj;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public ObjEntity getObj() {
        return obj;
    }

    public String getMark() {
        return mark;
    }

    public String getTip() {
        return tip;
    }

    public class ObjEntity {

        /**
         * A separate count that is stored as given and not computed from the comment list. It can
         * differ from getComment().size(), and it reads 0 when never set.
         */
        private int commentSize;
        private int fansnumber;
        private TeacherEntity teacher;
        /**
         * An int that defaults to 0 when absent, the same value a response reporting zero pages
         * would give.
         */
        private int totalPage;
        /**
         * A String, while TeacherEntity.tea_id is an int. The two are stored independently, and
         * nothing here checks that they match.
         */
        private String teacher_id;
        private String share;
        private String share_name;
        private String share_picutre;
        private String share_url;

        /**
         * Both lists stay null until set, and their setters keep the caller's list references as
         * they are.
         */
        private List<CommentEntity> comment;
        private List<CourseEntity> course;

        public String getShare() {
            return share;
        }

        public void setShare(String share) {
            this.share = share;
        }

        public String getShare_name() {
            return share_name;
        }

        public void setShare_name(String share_name) {
            this.share_name = share_name;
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

        public String getTeacher_id() {
            return teacher_id;
        }

        public void setTeacher_id(String teacher_id) {
            this.teacher_id = teacher_id;
        }

        public void setCourse(List<CourseEntity> course) {
            this.course = course;
        }

        public void setCommentSize(int commentSize) {
            this.commentSize = commentSize;
        }

        public void setFansnumber(int fansnumber) {
            this.fansnumber = fansnumber;
        }

        public void setComment(List<CommentEntity> comment) {
            this.comment = comment;
        }


        public void setTeacher(TeacherEntity teacher) {
            this.teacher = teacher;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public List<CourseEntity> getCourse() {
            return course;
        }

        public int getCommentSize() {
            return commentSize;
        }

        public int getFansnumber() {
            return fansnumber;
        }

        public List<CommentEntity> getComment() {
            return comment;
        }

        public TeacherEntity getTeacher() {
            return teacher;
        }

        public int getTotalPage() {
            return totalPage;
        }

        /**
         * Similar to the teacher record in TalkAboutSeeInfo (int id, double score, int total
         * times), with an added min_amount field.
         */
        public class TeacherEntity {

            private int tea_id;
            private String tea_sex;
            private String tea_sound_synopsis;
            private String state;
            private double tea_score;
            private String country;
            private String dict_id;
            private int tea_total_times;
            private String tea_head_portrait;
            private String tea_name;
            private String tc_state;
            private String tea_synopsis;
            private String university;
            /**
             * A double that reads 0.0 when absent. The course-level cou_min_amount is a String
             * instead, so comparing the two means parsing that string first.
             */
            private double min_amount;

            public void setUniversity(String university) {
                this.university = university;
            }

            public void setTea_id(int tea_id) {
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

            public void setTea_score(double tea_score) {
                this.tea_score = tea_score;
            }


            public void setDict_id(String dict_id) {
                this.dict_id = dict_id;
            }

            public void setCountry(String country) {
                this.country = country;
            }

            public void setTea_total_times(int tea_total_times) {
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


            public int getTea_id() {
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

            public double getTea_score() {
                return tea_score;
            }

            public String getDict_id() {
                return dict_id;
            }

            public String getCountry() {
                return country;
            }

            public int getTea_total_times() {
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

            public double getMin_amount() {
                return min_amount;
            }

            public void setMin_amount(double min_amount) {
                this.min_amount = min_amount;
            }
        }

        /**
         * Has the same five values as TeachDetailCommentEntity, but with setters only and no
         * constructor arguments, and com_time here is a String rather than the long used in
         * TeachDetailComment.
         */
        public class CommentEntity {

            private String com_time;
            private String memb_head_portrait;
            private int com_grade;
            private String com_content;
            private String memb_name;

            public void setCom_time(String com_time) {
                this.com_time = com_time;
            }

            public void setMemb_head_portrait(String memb_head_portrait) {
                this.memb_head_portrait = memb_head_portrait;
            }

            public void setCom_grade(int com_grade) {
                this.com_grade = com_grade;
            }

            public void setCom_content(String com_content) {
                this.com_content = com_content;
            }

            public void setMemb_name(String memb_name) {
                this.memb_name = memb_name;
            }

            public String getCom_time() {
                return com_time;
            }

            public String getMemb_head_portrait() {
                return memb_head_portrait;
            }

            public int getCom_grade() {
                return com_grade;
            }

            public String getCom_content() {
                return com_content;
            }

            public String getMemb_name() {
                return memb_name;
            }
        }

        /**
         * Inner class of ObjEntity. Each course keeps a selection flag alongside its fetched
         * values.
         */
        public class CourseEntity {

            private String cou_min_amount;
            private String cou_grade;
            private String banner_img_url;
            /**
             * These ids and counts are ints and read 0 when absent. ParamsEntity in TcpEntity
             * carries cou_id as a String, so passing a course on to a request needs a conversion
             * such as String.valueOf(getCou_id()).
             */
            private int cate_id;
            private int study_size;
            private int cou_id;
            private String cou_synopsis;
            private String cou_name;
            private String cou_english_name;
            /**
             * Starts false and changes only through setCheck. Under JavaBeans naming, isCheck()
             * and setCheck() form a boolean property called check, not isCheck.
             */
            private boolean isCheck;

            public boolean isCheck() {
                return isCheck;
            }

            public void setCheck(boolean check) {
                isCheck = check;
            }

            /**
             * Declared after the check accessors. Its position has no effect on how it is read or
             * written.
             */
            private String study_time;

            public String getCou_min_amount() {
                return cou_min_amount;
            }

            public void setCou_min_amount(String cou_min_amount) {
                this.cou_min_amount = cou_min_amount;
            }

            public void setStudy_time(String study_time) {
                this.study_time = study_time;
            }

            public void setCou_grade(String cou_grade) {
                this.cou_grade = cou_grade;
            }

            public void setBanner_img_url(String banner_img_url) {
                this.banner_img_url = banner_img_url;
            }

            public void setCate_id(int cate_id) {
                this.cate_id = cate_id;
            }

            public void setStudy_size(int study_size) {
                this.study_size = study_size;
            }

            public void setCou_synopsis(String cou_synopsis) {
                this.cou_synopsis = cou_synopsis;
            }

            public void setCou_id(int cou_id) {
                this.cou_id = cou_id;
            }

            public void setCou_name(String cou_name) {
                this.cou_name = cou_name;
            }

            public void setCou_english_name(String cou_english_name) {
                this.cou_english_name = cou_english_name;
            }


            public String getStudy_time() {
                return study_time;
            }

            public String getCou_grade() {
                return cou_grade;
            }

            public String getBanner_img_url() {
                return banner_img_url;
            }

            public int getCate_id() {
                return cate_id;
            }

            public int getStudy_size() {
                return study_size;
            }

            public String getCou_synopsis() {
                return cou_synopsis;
            }

            public int getCou_id() {
                return cou_id;
            }

            public String getCou_name() {
                return cou_name;
            }

            public String getCou_english_name() {
                return cou_english_name;
            }
        }
    }
}
