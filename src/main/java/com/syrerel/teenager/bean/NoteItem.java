/*
 * Mutable so an edited paragraph can be written back with setContent.
 */
package com.syrerel.teenager.bean;

/**
 * 笔记内容中的一段文字，笔记详情页每段一行、可单独编辑。
 */
public class NoteItem {

    private String content;

    public NoteItem(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
