/*
 * Models a response with a mark, a tip and a list of Obj entries. Each entry carries a code name,
 * a dict_id, two image URLs and a check flag.
 */
package com.syrerel.teenager.bean;

import java.util.List;

public class DemandResponse {

    private String mark;
    private String tip;
    private List<Obj> obj;

    public void setMark(String mark) {
        this.mark = mark;
    }
    public String getMark() {
        return mark;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }
    public String getTip() {
        return tip;
    }

    public void setObj(List<Obj> obj) {
        this.obj = obj;
    }
    public List<Obj> getObj() {
        return obj;
    }

    /**
     * Obj is an inner, non-static class, so code outside needs an existing DemandResponse to
     * construct one, as in response.new Obj().
     */
    public class Obj {

        private String code_name;
        private int dict_id;
        private String image_url;
        private String selected_image_url;
        /**
         * Starts false and changes only through setCheck. The two image URL fields are stored side
         * by side, and nothing here chooses between them.
         */
        private boolean isCheck;

        public String getImage_url() {
            return image_url;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }

        public String getSelected_image_url() {
            return selected_image_url;
        }

        public void setSelected_image_url(String selected_image_url) {
            this.selected_image_url = selected_image_url;
        }

        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }

        public void setDict_id(int dict_id) {
            this.dict_id = dict_id;
        }
        public int getDict_id() {
            return dict_id;
        }

        public void setCode_name(String code_name) {
            this.code_name = code_name;
        }
        public String getCode_name() {
            return code_name;
        }

    }
}
