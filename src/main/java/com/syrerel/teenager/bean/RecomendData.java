/*
 * Holds one response with a single ObjEntity payload plus the tip and mark strings. Each field is
 * set and read only through its plain accessor, with no checks or copying, so a getter returns
 * null until its setter runs.
 */
package com.syrerel.teenager.bean;

public class RecomendData {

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

    /**
     * ObjEntity is a non-static inner class, so each instance is tied to an enclosing RecomendData
     * and can only be created through one. Its ids read 0 and its strings null until set.
     */
    public class ObjEntity {

        private String cover_url;
        private int content_id;
        private int recommend_id;
        private String from;
        private String title;
        private String type;

        public void setCover_url(String cover_url) {
            this.cover_url = cover_url;
        }

        public void setContent_id(int content_id) {
            this.content_id = content_id;
        }

        public void setRecommend_id(int recommend_id) {
            this.recommend_id = recommend_id;
        }

        public void setFrom(String from) {
            this.from = from;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getCover_url() {
            return cover_url;
        }

        public int getContent_id() {
            return content_id;
        }

        public int getRecommend_id() {
            return recommend_id;
        }

        public String getFrom() {
            return from;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }
    }
}
