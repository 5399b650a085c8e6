/*
 * Holds two id strings, weike_id and weike_content_id, both set by the constructor and replaceable
 * through setters; neither is validated, so nulls are accepted.
 */
package com.syrerel.teenager.bean;

public class receiverStatu {
    private String weike_id;
    private String weike_content_id;

    public receiverStatu(String weike_id, String weike_content_id) {
        this.weike_id = weike_id;
        this.weike_content_id = weike_content_id;
    }

    public String getWeike_id() {
        return weike_id;
    }

    public void setWeike_id(String weike_id) {
        this.weike_id = weike_id;
    }

    public String getWeike_content_id() {
        return weike_content_id;
    }

    public void setWeike_content_id(String weike_content_id) {
        this.weike_content_id = weike_content_id;
    }
}
