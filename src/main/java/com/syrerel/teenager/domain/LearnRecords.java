/*
 * Holds one page of StudyTeachListsEntity records with three paging counters in ObjEntity, which
 * sits in LearnRecords beside the strings mark and tip. Every accessor only stores or returns its
 * field.
 */
package com.syrerel.teenager.domain;

import java.util.List;

public class LearnRecords {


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
     * Non-static, so it is built from a LearnRecords as records.new ObjEntity(). studyTeachLists
     * is null until set and is returned as the same list reference.
     */
    public class ObjEntity {
        private List<StudyTeachListsEntity> studyTeachLists;
        /**
         * The three counters are set independently and never checked against each other or against
         * the list size. For example, totalRecord 25 with totalPage 3 and a two-element list is
         * stored as given.
         */
        private int currentPage;
        private int totalRecord;
        private int totalPage;

        public void setStudyTeachLists(List<StudyTeachListsEntity> studyTeachLists) {
            this.studyTeachLists = studyTeachLists;
        }

        public void setCurrentPage(int currentPage) {
            this.currentPage = currentPage;
        }

        public void setTotalRecord(int totalRecord) {
            this.totalRecord = totalRecord;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public List<StudyTeachListsEntity> getStudyTeachLists() {
            return studyTeachLists;
        }

        public int getCurrentPage() {
            return currentPage;
        }

        public int getTotalRecord() {
            return totalRecord;
        }

        public int getTotalPage() {
            return totalPage;
        }

        /**
         * study_time is an int and study_amount a double here, while LearnDetail stores both as
         * strings. Instances need an enclosing ObjEntity, as in obj.new StudyTeachListsEntity().
         */
        public class StudyTeachListsEntity {
            private int stt_id;
            private int study_time;
            private double study_amount;
            private String study_cou_name;
            private String study_cou_picture;

            public void setStt_id(int stt_id) {
                this.stt_id = stt_id;
            }

            public void setStudy_time(int study_time) {
                this.study_time = study_time;
            }

            public void setStudy_amount(double study_amount) {
                this.study_amount = study_amount;
            }

            public void setStudy_cou_name(String study_cou_name) {
                this.study_cou_name = study_cou_name;
            }

            public void setStudy_cou_picture(String study_cou_picture) {
                this.study_cou_picture = study_cou_picture;
            }

            public int getStt_id() {
                return stt_id;
            }

            public int getStudy_time() {
                return study_time;
            }

            public double getStudy_amount() {
                return study_amount;
            }

            public String getStudy_cou_name() {
                return study_cou_name;
            }

            public String getStudy_cou_picture() {
                return study_cou_picture;
            }
        }
    }
}
