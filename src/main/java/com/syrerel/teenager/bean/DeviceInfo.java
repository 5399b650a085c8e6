/*
 * Holds a client id and a type string. The only constructor takes the client id, so equ_type stays
 * null until setEqu_type is called.
 */
package com.syrerel.teenager.bean;

public class DeviceInfo {

    private String equ_client_id;
    private String equ_type;

    public String getEqu_client_id() {
        return equ_client_id;
    }

    public void setEqu_client_id(String equ_client_id) {
        this.equ_client_id = equ_client_id;
    }

    public String getEqu_type() {
        return equ_type;
    }

    public void setEqu_type(String equ_type) {
        this.equ_type = equ_type;
    }
    public DeviceInfo(String cid) {
        this.equ_client_id = cid;
    }

}
