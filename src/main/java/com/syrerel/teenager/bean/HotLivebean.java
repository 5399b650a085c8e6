/*
 * Stores two strings given to its only constructor, and declares no accessors for them.
 */
package com.syrerel.teenager.bean;

public class HotLivebean {
    private String currentPage;

    private  String obj;
    public HotLivebean(String currentPage,String obj)
    {
        this.currentPage=currentPage;
        this.obj=obj;
    }

}
