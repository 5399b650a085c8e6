/*
 * Carries memb_phone, memb_phone_area, code and memb_password for one registration request. The
 * three constructors fill one, two or all four fields and leave the rest null, and the setters can
 * fill them in later.
 */
package com.syrerel.teenager.domain;

/**
 * 用户注册实体。
 */
public class RegisterSms {

    private String memb_phone;
    private String memb_phone_area;
    private String code;
    private String memb_password;

    public String getMemb_password() {
        return memb_password;
    }

    public void setMemb_password(String memb_password) {
        this.memb_password = memb_password;
    }

    /**
     * Sets only memb_phone, so memb_phone_area, code and memb_password stay null until their
     * setters are called.
     */
    public RegisterSms(String memb_phone) {
        this.memb_phone = memb_phone;
    }

    public RegisterSms(String memb_phone, String memb_phone_area){
        this.memb_phone = memb_phone;
        this.memb_phone_area = memb_phone_area;
    }

    /**
     * The arguments go in the order phone, area, code, password. All four are Strings, so swapping
     * two of them still compiles and goes unnoticed.
     */
    public RegisterSms(String memb_phone, String memb_phone_area, String code, String memb_password) {
        this.memb_phone = memb_phone;
        this.memb_phone_area = memb_phone_area;
        this.code = code;
        this.memb_password = memb_password;
    }

    public String getMemb_phone() {
        return memb_phone;
    }

    public void setMemb_phone(String memb_phone) {
        this.memb_phone = memb_phone;
    }

    public String getMemb_phone_area() {
        return memb_phone_area;
    }

    public void setMemb_phone_area(String memb_phone_area) {
        this.memb_phone_area = memb_phone_area;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
