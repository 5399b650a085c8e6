/*
 * Holds one search-content string as a Base subclass; it stays null until setSea_content is
 * called.
 */
package com.syrerel.teenager.bean;

public class HotKeyWord extends Base {

    private String sea_content;

    public void setSea_content(String sea_content) {
        this.sea_content = sea_content;
    }
    public String getSea_content() {
        return sea_content;
    }

}
