/*
 * Gson shape of the category list reply. dict_id arrives as an int, but CurrencyRequest and
 * LiveListRequest carry ids as strings, so it must be converted when a category is sent back, e.g.
 * 7 becomes "7".
 */
package com.syrerel.teenager.bean;

import java.util.List;

/**
 * 课程分类列表：obj.categories 每项有分类名 code_name 和分类 id dict_id。
 */
public class CourseCateGoryListBean extends Base {

    private ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    public static class ObjBean {
        /**
         * Getter only: Gson fills the list and callers only read it.
         */
        private List<CategoriesBean> categories;

        public List<CategoriesBean> getCategories() {
            return categories;
        }

        public static class CategoriesBean {
            private String code_name;
            private int dict_id;

            public String getCode_name() {
                return code_name;
            }

            public void setCode_name(String code_name) {
                this.code_name = code_name;
            }

            public int getDict_id() {
                return dict_id;
            }

            public void setDict_id(int dict_id) {
                this.dict_id = dict_id;
            }
        }
    }
}
