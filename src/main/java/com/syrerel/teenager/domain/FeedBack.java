/*
 * Holds one feedback text; the no-arg constructor leaves feed_content null until setFeed_content
 * runs.
 */
package com.syrerel.teenager.domain;

public class FeedBack {
    private String feed_content;

    public FeedBack() {
    }

    public FeedBack(String feed_content) {
        this.feed_content = feed_content;
    }

    public String getFeed_content() {
        return feed_content;
    }

    public void setFeed_content(String feed_content) {
        this.feed_content = feed_content;
    }
}
