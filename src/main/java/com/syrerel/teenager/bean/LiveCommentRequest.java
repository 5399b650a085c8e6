/*
 * Carries tea_id, live_cou_his_id and com_content, all given to the only constructor; because a
 * constructor is declared, Java adds no no-arg one.
 */
package com.syrerel.teenager.bean;

public class LiveCommentRequest extends Base{
    private String tea_id;
    private String live_cou_his_id;
    private String com_content;

    public LiveCommentRequest(String tea_id,String live_cou_his_id,String com_content){
        this.tea_id = tea_id;
        this.live_cou_his_id = live_cou_his_id;
        // No value is checked here, so null or empty comment text is stored exactly as given.
        this.com_content = com_content;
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

    public String getCom_content() {
        return com_content;
    }

    public void setCom_content(String com_content) {
        this.com_content = com_content;
    }
}
