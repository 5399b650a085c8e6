/*
 * Gson shape of a reply whose obj is a plain list of teachers, each with an int id, a name and a
 * portrait URL.
 */
package com.syrerel.teenager.bean;

import java.util.List;

/**
 * 首页人气教师列表。
 */
public class HotTeacher extends Base {

    private List<ObjBean> obj;

    public List<ObjBean> getObj() {
        return obj;
    }

    public void setObj(List<ObjBean> obj) {
        this.obj = obj;
    }

    public static class ObjBean {
        /**
         * An int here, while CurrencyRequest.tea_id is a string, so a request built from this
         * teacher must convert the id.
         */
        private int tea_id;
        private String tea_name;
        private String tea_head_portrait;

        public int getTea_id() {
            return tea_id;
        }

        public void setTea_id(int tea_id) {
            this.tea_id = tea_id;
        }

        public String getTea_name() {
            return tea_name;
        }

        public void setTea_name(String tea_name) {
            this.tea_name = tea_name;
        }

        public String getTea_head_portrait() {
            return tea_head_portrait;
        }

        public void setTea_head_portrait(String tea_head_portrait) {
            this.tea_head_portrait = tea_head_portrait;
        }
    }
}
