/*
 * Wraps a list of ObjEntity categories, each with an id, an image string and a name, alongside the
 * tip and mark strings. getObj returns the stored list itself, or null if setObj was never called.
 */
package com.syrerel.teenager.bean;

import java.util.List;

public class TasteCourseData {

    private List<ObjEntity> obj;
    private String tip;
    private String mark;

    public void setObj(List<ObjEntity> obj) {
        this.obj = obj;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public List<ObjEntity> getObj() {

        return obj;
    }

    public String getTip() {
        return tip;
    }

    public String getMark() {
        return mark;
    }

    /**
     * Non-static inner class, so entries can only be created through an enclosing TasteCourseData
     * instance. cate_id reads 0 and both strings null until set.
     */
    public class ObjEntity {

        private int cate_id;
        private String cate_img;

        public String getCate_name() {
            return cate_name;
        }

        public void setCate_name(String cate_name) {
            this.cate_name = cate_name;
        }

        private String cate_name;

        public void setCate_id(int cate_id) {
            this.cate_id = cate_id;
        }

        public void setCate_img(String cate_img) {
            this.cate_img = cate_img;
        }

        public int getCate_id() {
            return cate_id;
        }

        public String getCate_img() {
            return cate_img;
        }
    }
}
