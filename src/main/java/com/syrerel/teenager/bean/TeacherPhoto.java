/*
 * Holds a list of picture entries, each pairing an int tea_pic_id with a pic_url string, plus two
 * strings, mark and tip; every field is plain state with a getter and a setter and no checks.
 */
package com.syrerel.teenager.bean;

import java.util.List;

public class TeacherPhoto {
    private List<ObjEntity> obj;
    private String mark;
    private String tip;

    /**
     * ObjEntity is a non-static inner class, so an instance can only be created through an
     * enclosing TeacherPhoto, as in outer.new ObjEntity().
     */
    public class ObjEntity {
        private int tea_pic_id;
        private String pic_url;

        public void setTea_pic_id(int tea_pic_id) {
            this.tea_pic_id = tea_pic_id;
        }

        public void setPic_url(String pic_url) {
            this.pic_url = pic_url;
        }

        public int getTea_pic_id() {
            return tea_pic_id;
        }

        public String getPic_url() {
            return pic_url;
        }
    }

    public void setObj(List<ObjEntity> obj) {
        this.obj = obj;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public List<ObjEntity> getObj() {
        return obj;
    }

    public String getMark() {
        return mark;
    }

    public String getTip() {
        return tip;
    }
}
