/*
 * Wraps one recommend_id string, set in the constructor and exposed through a getter and setter.
 */
package com.syrerel.teenager.bean;

public class ClickRequest {
    private String recommend_id;

    public ClickRequest(String recommend_id) {
        this.recommend_id = recommend_id;
    }

    public String getRecommend_id() {
        return recommend_id;
    }

    public void setRecommend_id(String recommend_id) {
        this.recommend_id = recommend_id;
    }
}
