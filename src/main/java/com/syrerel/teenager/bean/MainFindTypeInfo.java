/*
 * Holds a mark, a tip and an ObjEntity whose only content is a list of Live_typeEntity values,
 * each with an int dict_id and two strings. ObjEntity is an inner class of MainFindTypeInfo and
 * Live_typeEntity is an inner class of ObjEntity, so building an entry takes both enclosing
 * instances, as in info.new ObjEntity().new Live_typeEntity().
 */
package com.syrerel.teenager.bean;

import java.util.List;

public class MainFindTypeInfo {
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
        private List<Live_typeEntity> live_type;

        public void setLive_type(List<Live_typeEntity> live_type) {
            this.live_type = live_type;
        }

        public List<Live_typeEntity> getLive_type() {
            return live_type;
        }
        /**
         * Holds the same three values as LiveType but does not extend Base, so the two are
         * unrelated types and converting between them means copying field by field.
         */
        public class Live_typeEntity {
            private int dict_id;

            private String code_eng_name;

            private String code_name;

            public void setDict_id(int dict_id) {
                this.dict_id = dict_id;
            }

            public void setCode_eng_name(String code_eng_name) {
                this.code_eng_name = code_eng_name;
            }

            public void setCode_name(String code_name) {
                this.code_name = code_name;
            }

            public int getDict_id() {
                return dict_id;
            }

            public String getCode_eng_name() {
                return code_eng_name;
            }

            public String getCode_name() {
                return code_name;
            }
        }
    }
}
