/*
 * Carries one string from the code that posts a live comment to the list screen that receives it.
 */
package com.syrerel.teenager.event;

/**
 * EventBus 事件：直播评论发表后通知列表刷新，info 为 "1" 时重新加载。
 */
public class RefreshLiveCom {

    private String info;

    public RefreshLiveCom(String info) {
        this.info = info;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
