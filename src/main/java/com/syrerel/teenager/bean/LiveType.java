/*
 * Extends Base with three values: an int dict_id and two strings, code_name and code_eng_name.
 * Setters and getters store and return them unchanged; dict_id defaults to 0.
 */
package com.syrerel.teenager.bean;

public class LiveType extends Base {
    private int dict_id;
    private String code_name;
    private String code_eng_name;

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

    public void setCode_eng_name(String code_eng_name) {
        this.code_eng_name = code_eng_name;
    }

    public String getCode_eng_name() {
        return code_eng_name;
    }

}
