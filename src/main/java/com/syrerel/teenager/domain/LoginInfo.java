/*
 * Holds the three values of a login request, all set in the constructor and never checked.
 */
package com.syrerel.teenager.domain;

/**
 * 登录请求实体：手机号、密码和推送设备 id。
 */
public class LoginInfo {

    private String memb_phone;
    private String memb_password;
    private String equ_client_id;

    /**
     * All parameters are Strings in the order phone, password, client id. A swapped order still
     * compiles, so callers must keep to it.
     */
    public LoginInfo(String memb_phone, String memb_password, String equ_client_id) {
        this.memb_phone = memb_phone;
        this.memb_password = memb_password;
        this.equ_client_id = equ_client_id;
    }

    public String getMemb_phone() {
        return memb_phone;
    }

    public void setMemb_phone(String memb_phone) {
        this.memb_phone = memb_phone;
    }

    public String getMemb_password() {
        return memb_password;
    }

    public void setMemb_password(String memb_password) {
        this.memb_password = memb_password;
    }

    public String getEqu_client_id() {
        return equ_client_id;
    }

    public void setEqu_client_id(String equ_client_id) {
        this.equ_client_id = equ_client_id;
    }
}
