/*
 * Wraps a list of ArticlesEntity, each holding a name string and an int id, inside ObjEntity,
 * beside the two strings mark and tip. All members only store and return values.
 */
package com.syrerel.teenager.domain;

import java.util.List;

public class HelpCenter {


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
     * Non-static, so it is created from a HelpCenter, as in help.new ObjEntity(). articles stays
     * null until setArticles is called.
     */
    public class ObjEntity {
        private List<ArticlesEntity> articles;

        public void setArticles(List<ArticlesEntity> articles) {
            this.articles = articles;
        }

        public List<ArticlesEntity> getArticles() {
            return articles;
        }

        /**
         * Needs an enclosing ObjEntity to construct. arti_id reads 0 and arti_name reads null when
         * unset.
         */
        public class ArticlesEntity {
            private String arti_name;
            private int arti_id;

            public void setArti_name(String arti_name) {
                this.arti_name = arti_name;
            }

            public void setArti_id(int arti_id) {
                this.arti_id = arti_id;
            }

            public String getArti_name() {
                return arti_name;
            }

            public int getArti_id() {
                return arti_id;
            }
        }
    }
}
