/*
 * Holds one message set at construction; with no setter, it never changes.
 */
package com.syrerel.teenager.bean;

public class Exit {

    public Exit(String msg){
        this.msg=msg;
    }
    private String msg;

    public String getMsg() {
        return msg;
    }
}
