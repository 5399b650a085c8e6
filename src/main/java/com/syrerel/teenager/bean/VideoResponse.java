/*
 * Extends Base with three image strings, img_link, img_name and img_src, each read and written
 * through accessors with no checks; all are null until set.
 */
package com.syrerel.teenager.bean;

public class VideoResponse extends Base {
    private String img_link;
    private String img_name;
    private String img_src;

    public void setImg_src(String img_src) {
        this.img_src = img_src;
    }

    public String getImg_src() {
        return img_src;
    }

    public void setImg_link(String img_link) {
        this.img_link = img_link;
    }

    public String getImg_link() {
        return img_link;
    }

    public void setImg_name(String img_name) {
        this.img_name = img_name;
    }

    public String getImg_name() {
        return img_name;
    }
}
