/*
 * Holds a nested record: a top object with mark, tip and an ObjBean that carries share strings and
 * one StudyteachBean with reservation, teacher and course values. Every type only stores values
 * through getters and setters, with no checks, so ints and longs read 0, the double reads 0.0 and
 * references read null until set. Unlike the inner classes in TeachingDetail, both nested types
 * here are static, so each can be created alone, as in new ToScoroInfo.ObjBean(), without an
 * enclosing instance.
 */
package com.syrerel.teenager.domain;

public class ToScoroInfo {
    /**
     * Null until setObj is called; getObj hands back this same instance, so changes made through
     * it show up here.
     */
    private ObjBean obj;
    /**
     * mark and tip are plain Strings, with no fixed set of values enforced here.
     */
    private String mark;
    private String tip;

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    /**
     * Static nested class: its instances hold no reference to a ToScoroInfo and can be built and
     * passed around separately.
     */
    public static class ObjBean {
        private String share_content;
        private String share_name;
        private String share;
        private String share_picutre;
        /**
         * A single nested object, not a list; null until setStudyteach is called.
         */
        private StudyteachBean studyteach;
        private String share_url;

        public String getShare_content() {
            return share_content;
        }

        public void setShare_content(String share_content) {
            this.share_content = share_content;
        }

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

        public StudyteachBean getStudyteach() {
            return studyteach;
        }

        public void setStudyteach(StudyteachBean studyteach) {
            this.studyteach = studyteach;
        }

        public String getShare_url() {
            return share_url;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        /**
         * Also static, so it is created as new ToScoroInfo.ObjBean.StudyteachBean() with no
         * ObjBean needed.
         */
        public static class StudyteachBean {
            private int reserve_id;
            private int tea_id;
            private int memb_id;
            /**
             * The two reserve bounds are longs while reserve_time is an int; nothing here derives
             * reserve_time from the bounds or checks that the end is not before the start.
             */
            private long reserve_start_time;
            private long reserve_end_time;
            private int reserve_time;
            private int state;
            /**
             * amout is an int kept exactly as set; no rounding or range applies here.
             */
            private int amout;
            private int cou_id;
            private int type;
            /**
             * memb_set_id, memb_id and tea_id are independent ints; no lookup or link between them
             * happens here.
             */
            private int memb_set_id;
            /**
             * collection_flag is a String rather than a boolean, so whatever text is set is
             * returned unchanged and nothing parses it here.
             */
            private String collection_flag;
            private String tea_url;
            private String tea_name;
            private String cou_name;
            /**
             * tea_score is a double, the only floating-point field in this file; values are stored
             * without rounding.
             */
            private double tea_score;

            public int getReserve_id() {
                return reserve_id;
            }

            public void setReserve_id(int reserve_id) {
                this.reserve_id = reserve_id;
            }

            public int getTea_id() {
                return tea_id;
            }

            public void setTea_id(int tea_id) {
                this.tea_id = tea_id;
            }

            public int getMemb_id() {
                return memb_id;
            }

            public void setMemb_id(int memb_id) {
                this.memb_id = memb_id;
            }

            public long getReserve_start_time() {
                return reserve_start_time;
            }

            public void setReserve_start_time(long reserve_start_time) {
                this.reserve_start_time = reserve_start_time;
            }

            public long getReserve_end_time() {
                return reserve_end_time;
            }

            public void setReserve_end_time(long reserve_end_time) {
                this.reserve_end_time = reserve_end_time;
            }

            public int getReserve_time() {
                return reserve_time;
            }

            public void setReserve_time(int reserve_time) {
                this.reserve_time = reserve_time;
            }

            public int getState() {
                return state;
            }

            public void setState(int state) {
                this.state = state;
            }

            public int getAmout() {
                return amout;
            }

            public void setAmout(int amout) {
                this.amout = amout;
            }

            public int getCou_id() {
                return cou_id;
            }

            public void setCou_id(int cou_id) {
                this.cou_id = cou_id;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getMemb_set_id() {
                return memb_set_id;
            }

            public void setMemb_set_id(int memb_set_id) {
                this.memb_set_id = memb_set_id;
            }

            public String getCollection_flag() {
                return collection_flag;
            }

            public void setCollection_flag(String collection_flag) {
                this.collection_flag = collection_flag;
            }

            public String getTea_url() {
                return tea_url;
            }

            public void setTea_url(String tea_url) {
                this.tea_url = tea_url;
            }

            public String getTea_name() {
                return tea_name;
            }

            public void setTea_name(String tea_name) {
                this.tea_name = tea_name;
            }

            public String getCou_name() {
                return cou_name;
            }

            public void setCou_name(String cou_name) {
                this.cou_name = cou_name;
            }

            public double getTea_score() {
                return tea_score;
            }

            public void setTea_score(double tea_score) {
                this.tea_score = tea_score;
            }
        }
    }
}
