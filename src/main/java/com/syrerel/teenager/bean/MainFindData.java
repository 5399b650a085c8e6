/*
 * Holds a mark, a tip and an ObjEntity that groups four lists: hot weike entries, hot lives, today
 * boutique entries and all courses. Only LivesEntity comes from the domain package; the other
 * element types resolve from this bean package. ObjEntity is a non-static inner class, so it is
 * created through an enclosing MainFindData.
 */
package com.syrerel.teenager.bean;

import com.syrerel.teenager.domain.LivesEntity;

import java.util.List;

public class MainFindData {
    private ObjEntity obj;
    private String tip;
    private String mark;
    public void setObj(ObjEntity obj) {
        this.obj = obj;
    }
    public void setTip(String tip) {
        this.tip = tip;
    }
    public void setMark(String mark) {
        this.mark = mark;
    }
    public ObjEntity getObj() {
        return obj;
    }

    public String getTip() {
        return tip;
    }

    public String getMark() {
        return mark;
    }

    public class ObjEntity {
        /**
         * Each list is stored by reference and stays null until set; getters return it unchanged,
         * so edits to a returned list change this bean.
         */
        private List<HotWeikeEntity> hotWeike;
        private List<LivesEntity> hotLive;
        private List<TodayBoutiqueEntity> todayBoutique;
        private List<CourseEntity> allCourse;
        public void setHotWeike(List<HotWeikeEntity> hotWeike) {
            this.hotWeike = hotWeike;
        }
        public void setHotLive(List<LivesEntity> hotLive) {
            this.hotLive = hotLive;
        }
        public void setTodayBoutique(List<TodayBoutiqueEntity> todayBoutique) {
            this.todayBoutique = todayBoutique;
        }
        public void setAllCourse(List<CourseEntity> allCourse) {
            this.allCourse = allCourse;
        }
        public List<HotWeikeEntity> getHotWeike() {
            return hotWeike;
        }
        public List<LivesEntity> getHotLive() {
            return hotLive;
        }
        public List<TodayBoutiqueEntity> getTodayBoutique() {
            return todayBoutique;
        }
        public List<CourseEntity> getAllCourse() {
            return allCourse;
        }

    }
}
