/*
 * Wraps a paged list of a teacher's fans in the same outer shape as the other domain wrappers:
 * mark, tip and an ObjEntity holding totalPage and a list of FunsListEntity rows. Every member is
 * an unchecked getter or setter. The nested classes are non-static inner classes, so each needs an
 * enclosing instance when created with new.
 */
package com.syrerel.teenager.domain;

import java.util.List;

/**
 * 老师的粉丝列表
 */
public class TeachersFansList {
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
         * Stays 0 until set, and nothing here checks it against the size of funsList.
         */
        private int totalPage;
        /**
         * Null until setFunsList runs; getFunsList returns that same list object, so changes made
         * through it show up here.
         */
        private List<FunsListEntity> funsList;

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public void setFunsList(List<FunsListEntity> funsList) {
            this.funsList = funsList;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public List<FunsListEntity> getFunsList() {
            return funsList;
        }

        /**
         * Non-static inner class of ObjEntity, built outside this file as obj.new
         * FunsListEntity(); its fields start as null, or 0 for memb_id.
         */
        public class FunsListEntity {
            private String memb_head_portrait;
            private String memb_sex;
            private String memb_synopsis;
            private String memb_name;
            /**
             * Held as an int, defaulting to 0 when never set, whereas TeachersFans keeps memb_id
             * as a String.
             */
            private int memb_id;

            public void setMemb_head_portrait(String memb_head_portrait) {
                this.memb_head_portrait = memb_head_portrait;
            }

            public void setMemb_sex(String memb_sex) {
                this.memb_sex = memb_sex;
            }

            public void setMemb_synopsis(String memb_synopsis) {
                this.memb_synopsis = memb_synopsis;
            }

            public void setMemb_name(String memb_name) {
                this.memb_name = memb_name;
            }

            public void setMemb_id(int memb_id) {
                this.memb_id = memb_id;
            }

            public String getMemb_head_portrait() {
                return memb_head_portrait;
            }

            public String getMemb_sex() {
                return memb_sex;
            }

            public String getMemb_synopsis() {
                return memb_synopsis;
            }

            public String getMemb_name() {
                return memb_name;
            }

            public int getMemb_id() {
                return memb_id;
            }
        }
    }
}
