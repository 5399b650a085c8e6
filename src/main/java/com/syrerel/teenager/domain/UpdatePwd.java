/*
 * Holds an old and a new password String; the no-argument constructor leaves both null, and the
 * two-argument one takes the old value first, so swapped arguments still compile.
 */
package com.syrerel.teenager.domain;

public class UpdatePwd {
    private String old_memb_password;

    public UpdatePwd() {
    }

    public UpdatePwd(String old_memb_password, String memb_password) {
        this.old_memb_password = old_memb_password;
        this.memb_password = memb_password;
    }

    private String memb_password;

    public String getMemb_password() {
        return memb_password;
    }

    public void setMemb_password(String memb_password) {
        this.memb_password = memb_password;
    }

    public String getOld_memb_password() {
        return old_memb_password;
    }

    public void setOld_memb_password(String old_memb_password) {
        this.old_memb_password = old_memb_password;
    }
}
