/*
 * Holds the six values of a registration request. The short constructor delegates to the full one
 * with a null invite code, so every field is set in one place. No value is checked.
 */
package com.syrerel.teenager.domain;

/**
 * 注册请求实体：手机号、密码、短信验证码、区号、邀请码（可无）和推送设备 id。
 */
public class Register {

    private String memb_phone;
    private String memb_password;
    private String code;
    private String memb_phone_area;
    /**
     * Null whenever the short constructor was used, and the getter then returns null.
     */
    private String invite_code;
    private String equ_client_id;

    /**
     * Without an invitation code; invite_code stays null and is left out of the JSON.
     */
    public Register(String memb_phone, String memb_password, String code, String memb_phone_area,
                    String equ_client_id) {
        // In the full constructor invite_code comes fifth, before equ_client_id, so switching to
        // it moves the client id to sixth place.
        this(memb_phone, memb_password, code, memb_phone_area, null, equ_client_id);
    }

    public Register(String memb_phone, String memb_password, String code, String memb_phone_area,
                    String invite_code, String equ_client_id) {
        this.memb_phone = memb_phone;
        this.memb_password = memb_password;
        this.code = code;
        this.memb_phone_area = memb_phone_area;
        this.invite_code = invite_code;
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

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMemb_phone_area() {
        return memb_phone_area;
    }

    public void setMemb_phone_area(String memb_phone_area) {
        this.memb_phone_area = memb_phone_area;
    }

    public String getInvite_code() {
        return invite_code;
    }

    public void setInvite_code(String invite_code) {
        this.invite_code = invite_code;
    }

    public String getEqu_client_id() {
        return equ_client_id;
    }

    public void setEqu_client_id(String equ_client_id) {
        this.equ_client_id = equ_client_id;
    }
}
