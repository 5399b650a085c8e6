/*
 * Models a reply whose payload groups three lists: categories with nested course entries, parent
 * categories, and banner images. The nesting runs Splash → ObjEntity → CategoryEntity →
 * TsNtCourseInfoIndicesEntity, and every level is a non-static inner class, so creating a course
 * entry by hand needs an instance of each enclosing level first. Each setter stores the list
 * reference it receives without copying it or replacing null, so callers must handle a null list
 * when a setter was never called. CategoryEntity and CategoryParentEntity share field names but
 * differ in the type of tsNtCourseInfoIndices.
 */
package com.syrerel.teenager.domain;

import java.util.List;

public class Splash {


    /**
     * mark : SUCCESS
     * tip : 请求成功
     */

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
        private List<CategoryEntity> category;
        private List<CategoryParentEntity> categoryParent;
        /**
         * Each list is independent, so an empty banner list says nothing about the category lists.
         */
        private List<BannerEntity> banner;

        public void setCategory(List<CategoryEntity> category) {
            this.category = category;
        }

        public void setCategoryParent(List<CategoryParentEntity> categoryParent) {
            this.categoryParent = categoryParent;
        }

        public void setBanner(List<BannerEntity> banner) {
            this.banner = banner;
        }

        public List<CategoryEntity> getCategory() {
            return category;
        }

        public List<CategoryParentEntity> getCategoryParent() {
            return categoryParent;
        }

        public List<BannerEntity> getBanner() {
            return banner;
        }

        /**
         * Holds one category together with its course entries. The sample gives an empty array for
         * tsNtCourseInfoIndices, so callers should expect an empty list as well as a null one.
         */
        public class CategoryEntity {
            /**
             * cate_id : 16
             * is_list : 0
             * cate_name : 文化课
             * tsNtCourseInfoIndices : []
             */

            private String cate_img;
            private int cate_id;
            /**
             * is_list is kept as a raw int with no range check, and it is 0 when never set.
             */
            private int is_list;
            private String cate_name;
            private List<TsNtCourseInfoIndicesEntity> tsNtCourseInfoIndices;

            public void setCate_img(String cate_img) {
                this.cate_img = cate_img;
            }

            public void setCate_id(int cate_id) {
                this.cate_id = cate_id;
            }

            public void setIs_list(int is_list) {
                this.is_list = is_list;
            }

            public void setCate_name(String cate_name) {
                this.cate_name = cate_name;
            }

            public void setTsNtCourseInfoIndices(List<TsNtCourseInfoIndicesEntity> tsNtCourseInfoIndices) {
                this.tsNtCourseInfoIndices = tsNtCourseInfoIndices;
            }

            public String getCate_img() {
                return cate_img;
            }

            public int getCate_id() {
                return cate_id;
            }

            public int getIs_list() {
                return is_list;
            }

            public String getCate_name() {
                return cate_name;
            }

            /**
             * Returns the stored list itself, so adding or removing entries through it changes
             * this category.
             */
            public List<TsNtCourseInfoIndicesEntity> getTsNtCourseInfoIndices() {
                return tsNtCourseInfoIndices;
            }

            /**
             * Each entry only pairs a course id with its name and has no link back to the category
             * beyond its enclosing instance.
             */
            public class TsNtCourseInfoIndicesEntity {
                private int cou_id;
                private String cou_name;

                public void setCou_id(int cou_id) {
                    this.cou_id = cou_id;
                }

                public void setCou_name(String cou_name) {
                    this.cou_name = cou_name;
                }

                public int getCou_id() {
                    return cou_id;
                }

                public String getCou_name() {
                    return cou_name;
                }
            }
        }

        /**
         * Has the same fields as CategoryEntity except that tsNtCourseInfoIndices is a String
         * rather than a list. A parent category therefore carries no nested course entries in this
         * type, and the sample shows that value empty.
         */
        public class CategoryParentEntity {
            /**
             * cate_id : 16
             * is_list : 0
             * cate_name : 文化课
             * tsNtCourseInfoIndices :
             */

            private String cate_img;
            private int cate_id;
            private int is_list;
            private String cate_name;
            private String tsNtCourseInfoIndices;

            public void setCate_img(String cate_img) {
                this.cate_img = cate_img;
            }

            public void setCate_id(int cate_id) {
                this.cate_id = cate_id;
            }

            public void setIs_list(int is_list) {
                this.is_list = is_list;
            }

            public void setCate_name(String cate_name) {
                this.cate_name = cate_name;
            }

            public void setTsNtCourseInfoIndices(String tsNtCourseInfoIndices) {
                this.tsNtCourseInfoIndices = tsNtCourseInfoIndices;
            }

            public String getCate_img() {
                return cate_img;
            }

            public int getCate_id() {
                return cate_id;
            }

            public int getIs_list() {
                return is_list;
            }

            public String getCate_name() {
                return cate_name;
            }

            public String getTsNtCourseInfoIndices() {
                return tsNtCourseInfoIndices;
            }
        }

        /**
         * Each banner holds three independent strings (the image source, a link and a name), and
         * none of them is checked or required.
         */
        public class BannerEntity {
            private String img_src;
            private String img_link;
            private String img_name;

            public void setImg_src(String img_src) {
                this.img_src = img_src;
            }

            public void setImg_link(String img_link) {
                this.img_link = img_link;
            }

            public void setImg_name(String img_name) {
                this.img_name = img_name;
            }

            public String getImg_src() {
                return img_src;
            }

            public String getImg_link() {
                return img_link;
            }

            public String getImg_name() {
                return img_name;
            }
        }
    }
}
