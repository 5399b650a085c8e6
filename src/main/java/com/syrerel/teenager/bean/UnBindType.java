/*
 * Stores the constructor's loginType argument in thirdParty_type; no method reads it back.
 */
package com.syrerel.teenager.bean;

public class UnBindType {
    private String thirdParty_type;

    public UnBindType(String loginType) {
        this.thirdParty_type = loginType;
    }
}
