/*
 * Holds one StudyTeachEntity inside ObjEntity, which sits in LearnDetail beside the strings mark
 * and tip, three levels deep. Reading a value means getObj().getStudyTeach() followed by a getter,
 * and either step returns null if it was never set. All three types only store and return values.
 */
package com.syrerel.teenager.domain;

public class LearnDetail {
    
    /**
     * Stays null until setObj, and the getter hands back the same instance.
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

    /**
     * Non-static, so it is built from a LearnDetail as detail.new ObjEntity(). It in turn builds
     * its StudyTeachEntity with obj.new StudyTeachEntity().
     */
    public class ObjEntity {
        private StudyTeachEntity studyTeach;

        public void setStudyTeach(StudyTeachEntity studyTeach) {
            this.studyTeach = studyTeach;
        }

        public StudyTeachEntity getStudyTeach() {
            return studyTeach;
        }

        /**
         * Every field except stt_id is a String, including study_time, study_amount and
         * study_number. LearnRecords holds study_time as an int and study_amount as a double, so
         * moving values between the two needs parsing: Integer.parseInt("45") gives 45, and
         * non-numeric text throws NumberFormatException.
         */
        public class StudyTeachEntity {
            /**
             * stt_id reads 0 until set, so 0 cannot be told apart from an unset value.
             */
            private int stt_id;
            private String study_comment;
            private String study_time;
            private String study_amount;
            private String tea_name;
            private String start_time;
            private String tea_head_portrait;
            private String study_cou_picture;
            private String study_number;
            /**
             * study_cou_name and cou_name are separate fields with separate accessors, so setting
             * one does not fill the other.
             */
            private String study_cou_name;
            private String cou_name;
            private String study_state;

            public void setStt_id(int stt_id) {
                this.stt_id = stt_id;
            }

            public void setStudy_comment(String study_comment) {
                this.study_comment = study_comment;
            }

            public void setStudy_time(String study_time) {
                this.study_time = study_time;
            }

            public void setStudy_amount(String study_amount) {
                this.study_amount = study_amount;
            }

            public void setTea_name(String tea_name) {
                this.tea_name = tea_name;
            }

            public void setStart_time(String start_time) {
                this.start_time = start_time;
            }

            public void setTea_head_portrait(String tea_head_portrait) {
                this.tea_head_portrait = tea_head_portrait;
            }

            public void setStudy_cou_picture(String study_cou_picture) {
                this.study_cou_picture = study_cou_picture;
            }

            public void setStudy_number(String study_number) {
                this.study_number = study_number;
            }

            public void setStudy_cou_name(String study_cou_name) {
                this.study_cou_name = study_cou_name;
            }

            public void setCou_name(String cou_name) {
                this.cou_name = cou_name;
            }

            public void setStudy_state(String study_state) {
                this.study_state = study_state;
            }

            public int getStt_id() {
                return stt_id;
            }

            public String getStudy_comment() {
                return study_comment;
            }

            public String getStudy_time() {
                return study_time;
            }

            public String getStudy_amount() {
                return study_amount;
            }

            public String getTea_name() {
                return tea_name;
            }

            public String getStart_time() {
                return start_time;
            }

            public String getTea_head_portrait() {
                return tea_head_portrait;
            }

            public String getStudy_cou_picture() {
                return study_cou_picture;
            }

            public String getStudy_number() {
                return study_number;
            }

            public String getStudy_cou_name() {
                return study_cou_name;
            }

            public String getCou_name() {
                return cou_name;
            }

            public String getStudy_state() {
                return study_state;
            }
        }
    }
}
