/*
 * Holds the tea_id, collection_flag and go_online strings exactly as given, without parsing or
 * checks.
 */
package com.syrerel.teenager.domain;

public class CollectionSet {

    private String tea_id;
    private String collection_flag;
    private String go_online;

    public String getGo_online() {
        return go_online;
    }

    public void setGo_online(String go_online) {
        this.go_online = go_online;
    }

    /**
     * The two-argument form leaves go_online null; use the three-argument constructor or
     * setGo_online to fill it.
     */
    public CollectionSet(String tea_id, String collection_flag) {
        this.tea_id = tea_id;
        this.collection_flag = collection_flag;
    }
    /**
     * The argument order is tea_id, collection_flag, go_online. All three are Strings, so a
     * swapped order still compiles.
     */
    public CollectionSet(String tea_id, String collection_flag,String go_online) {
        this.tea_id = tea_id;
        this.collection_flag = collection_flag;
        this.go_online = go_online;
    }

    public String getTea_id() {
        return tea_id;
    }

    public void setTea_id(String tea_id) {
        this.tea_id = tea_id;
    }

    public String getCollection_flag() {
        return collection_flag;
    }

    public void setCollection_flag(String collection_flag) {
        this.collection_flag = collection_flag;
    }


}
