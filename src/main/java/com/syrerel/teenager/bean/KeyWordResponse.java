/*
 * Declares mark, tip and an inner Obj with a list field, all without accessors.
 */
package com.syrerel.teenager.bean;

import java.util.List;

public class KeyWordResponse {

    private String mark;
    private String tip;
    private Obj obj;

     class Obj {
         List<String> sea_content;
    }
}
