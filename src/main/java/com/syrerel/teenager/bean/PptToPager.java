package com.syrerel.teenager.bean;

/**
 * 课堂 TCP 消息 "toPage"：老师翻到的课件页码（从 1 开始）。
 */
public class PptToPager {

    private int page;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
