/*
 * Extends Base with one search-content string, which is null until setSea_content is called.
 */
package com.syrerel.teenager.bean;

public class SearchKeyWord extends Base {

    private String sea_content;

    public void setSea_content(String sea_content) {
        this.sea_content = sea_content;
    }

    public String getSea_content() {
        return sea_content;
    }
}
