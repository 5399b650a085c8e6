/*
 * Holds a list of LiveComment entries and a total page count; total_page defaults to 0 and
 * comments stays null until set.
 */
package com.syrerel.teenager.bean;

import java.util.List;

public class LiveCommentResponse extends Base {

    private int total_page;
    private List<LiveComment> comments;

    public List<LiveComment> getComments() {
        return comments;
    }

    public void setComments(List<LiveComment> comments) {
        this.comments = comments;
    }

    public int getTotal_page() {
        return total_page;
    }

    public void setTotal_page(int total_page) {
        this.total_page = total_page;
    }


}
