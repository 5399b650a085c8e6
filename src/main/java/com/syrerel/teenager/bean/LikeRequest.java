/*
 * Carries two string ids, both passed to the only constructor; since a constructor is declared,
 * Java supplies no no-arg one, so every instance starts from both values.
 */
package com.syrerel.teenager.bean;

public class LikeRequest extends Base{
    private String tea_id;
    private String live_cou_his_id;

    public LikeRequest(String tea_id,String live_cou_his_id){
        this.tea_id = tea_id;
        this.live_cou_his_id = live_cou_his_id;
    }

    public String getTea_id() {
        return tea_id;
    }

    public void setTea_id(String tea_id) {
        this.tea_id = tea_id;
    }

    public String getLive_cou_his_id() {
        return live_cou_his_id;
    }

    public void setLive_cou_his_id(String live_cou_his_id) {
        this.live_cou_his_id = live_cou_his_id;
    }
}
