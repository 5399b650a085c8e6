/*
 * Wraps a reply with tip and mark strings plus a nested object that holds one page of items and
 * the total page count.
 */
package com.syrerel.teenager.bean;

import java.util.List;

public class AllHostWecourseData {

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
     * Non-static inner class, so creating one with new needs an enclosing AllHostWecourseData
     * instance.
     */
    public class ObjEntity {

        /**
         * The element type is reused from SystemLesson rather than declared here.
         */
        private List<SystemLesson.ObjBean.HotWeikeBean> data;
        private int totalPage;

        public void setData(List<SystemLesson.ObjBean.HotWeikeBean> data) {
            this.data = data;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public List<SystemLesson.ObjBean.HotWeikeBean> getData() {
            return data;
        }

        public int getTotalPage() {
            return totalPage;
        }
    }
}
