/*
 * Holds the four values of a password-reset request. The constructor sets all four and the getters
 * and setters do no checks, so null or empty values pass through unchanged.
 */
package com.syrerel.teenager.domain;

/**
 * 找回密码请求：手机区号、手机号、新密码和短信验证码。
 */
public class FindPasswordToCode {

    private String memb_phone_area;
    private String memb_phone;
    private String memb_password;
    private String code;

    /**
     * All four parameters are Strings in the order area, phone, password, code. Swapping any two
     * still compiles, so callers must keep this order.
     */
    public FindPasswordToCode(String memb_phone_area, String memb_phone, String memb_password, String code) {
        this.memb_phone_area = memb_phone_area;
        this.memb_phone = memb_phone;
        this.memb_password = memb_password;
        this.code = code;
    }

    public String getMemb_phone_area() {
        return memb_phone_area;
    }

    public void setMemb_phone_area(String memb_phone_area) {
        this.memb_phone_area = memb_phone_area;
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
}
