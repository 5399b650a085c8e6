/*
 * Holds mark, tip and an obj carrying tea_head_portrait, tea_name and a week list of WeekEntity
 * records, each built on Base and holding nine numeric fields. Both nested classes are inner, not
 * static, so a WeekEntity belongs to an ObjEntity, which belongs to a CurriculumEntity. With only
 * default constructors, unset lists stay null and unset numbers stay zero.
 */
package com.syrerel.teenager.domain;

import com.syrerel.teenager.bean.Base;

import java.util.List;

public class CurriculumEntity {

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
     * Inner class, so building one from outside needs a CurriculumEntity, for example
     * curriculum.new ObjEntity().
     */
    public class ObjEntity {

        private String tea_head_portrait;
        private String tea_name;
        /**
         * Stays null until setWeek is called, so loops over getWeek() need a null check; an empty
         * list and null are different cases.
         */
        private List<WeekEntity> week;

        public String getTea_head_portrait() {
            return tea_head_portrait;
        }

        public void setTea_head_portrait(String tea_head_portrait) {
            this.tea_head_portrait = tea_head_portrait;
        }

        public String getTea_name() {
            return tea_name;
        }

        public void setTea_name(String tea_name) {
            this.tea_name = tea_name;
        }

        public void setWeek(List<WeekEntity> week) {
            this.week = week;
        }

        public List<WeekEntity> getWeek() {
            return week;
        }

        /**
         * Its own int field named week hides the enclosing ObjEntity's week list. Inside this
         * class, week means the int, and the list is reached as ObjEntity.this.week.
         */
        public class WeekEntity extends Base {

            private int book_cou_week_id;
            private int week_free_time;
            private int reserve_id;
            private int day_class_time;
            /**
             * reserve_time is the only long field and the rest are ints, so copying it into an int
             * cuts off the high bits of any value above 2147483647.
             */
            private long reserve_time;
            private int start_time;
            private int book_cou_id;
            private int week;
            private int book_cou_week_his_id;

            public void setBook_cou_week_id(int book_cou_week_id) {
                this.book_cou_week_id = book_cou_week_id;
            }

            public void setWeek_free_time(int week_free_time) {
                this.week_free_time = week_free_time;
            }

            public void setReserve_id(int reserve_id) {
                this.reserve_id = reserve_id;
            }

            public void setDay_class_time(int day_class_time) {
                this.day_class_time = day_class_time;
            }

            public void setReserve_time(long reserve_time) {
                this.reserve_time = reserve_time;
            }

            public void setStart_time(int start_time) {
                this.start_time = start_time;
            }

            public void setBook_cou_id(int book_cou_id) {
                this.book_cou_id = book_cou_id;
            }

            /**
             * Sets the int week of this record, not the week list in ObjEntity, even though the
             * two share a name.
             */
            public void setWeek(int week) {
                this.week = week;
            }

            public void setBook_cou_week_his_id(int book_cou_week_his_id) {
                this.book_cou_week_his_id = book_cou_week_his_id;
            }

            public int getBook_cou_week_id() {
                return book_cou_week_id;
            }

            public int getWeek_free_time() {
                return week_free_time;
            }

            public int getReserve_id() {
                return reserve_id;
            }

            public int getDay_class_time() {
                return day_class_time;
            }

            public long getReserve_time() {
                return reserve_time;
            }

            public int getStart_time() {
                return start_time;
            }

            public int getBook_cou_id() {
                return book_cou_id;
            }

            public int getWeek() {
                return week;
            }

            public int getBook_cou_week_his_id() {
                return book_cou_week_his_id;
            }
        }
    }
}
