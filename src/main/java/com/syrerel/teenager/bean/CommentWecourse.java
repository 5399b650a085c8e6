/*
 * Bundles a weike_id, comment text and score, all strings, set only by the constructor.
 */
package com.syrerel.teenager.bean;

public class CommentWecourse {
    private String weike_id;
    private String content;
    private String score;

    public CommentWecourse(String weike_id, String content, String score) {
        this.weike_id = weike_id;
        this.content = content;
        this.score = score;
    }
}
