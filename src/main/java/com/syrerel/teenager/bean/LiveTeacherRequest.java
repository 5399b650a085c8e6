/*
 * Carries one tea_id set by its constructor; unlike LikeRequest it does not extend Base.
 */
package com.syrerel.teenager.bean;

public class LiveTeacherRequest {

    private String tea_id;

    public LiveTeacherRequest(String tea_id){
        this.tea_id = tea_id;
    }

    public String getTea_id() {
        return tea_id;
    }

    public void setTea_id(String tea_id) {
        this.tea_id = tea_id;
    }
}
