/*
 * Unlike most replies here it does not extend Base; the page count and the notes sit at the top
 * level.
 */
package com.syrerel.teenager.bean;

import java.util.List;

/**
 * 笔记列表的一页：笔记和总页数。
 */
public class NoteResponse {

    private int totalPage;
    private List<Note> notes;

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public List<Note> getNotes() {
        return notes;
    }
}
