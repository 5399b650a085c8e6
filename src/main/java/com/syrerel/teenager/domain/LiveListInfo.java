/*
 * Wraps a page of live items. The outer obj, mark and tip layer holds an inner ObjEntity with a
 * page count, share Strings, a list of LiveType entries and a list of LivesEntity items, all moved
 * through setters and getters only.
 */
package com.syrerel.teenager.domain;

import com.syrerel.teenager.bean.LiveType;

import java.util.List;

public class LiveListInfo {
    private ObjEntity obj;
    private String mark;
    private String tip;

    public void setObj(ObjEntity obj) {
        this.obj = obj;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public ObjEntity getObj() {
        return obj;
    }

    public String getMark() {
        return mark;
    }

    public String getTip() {
        return tip;
    }

    /**
     * ObjEntity is a non-static inner class, so it can only be created through a LiveListInfo
     * instance. totalPage reads 0 and both lists read null until they are set.
     */
    public class ObjEntity {
        private int totalPage;
        /*分享*/
        private String share_name;
        private String share_url;
        private String share_content;

        public String getShare_content() {
            return share_content;
        }

        public void setShare_content(String share_content) {
            this.share_content = share_content;
        }

        public String getShare_name() {
            return share_name;
        }

        public void setShare_name(String share_name) {
            this.share_name = share_name;
        }

        public String getShare_url() {
            return share_url;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        /**
         * live_type and lives are filled separately. Nothing here links an item's category fields
         * to an entry of live_type.
         */
        private List<LiveType> live_type;

        public List<LiveType> getLive_type() {
            return live_type;
        }

        public void setLive_type(List<LiveType> live_type) {
            this.live_type = live_type;
        }

        private List<LivesEntity> lives;

        public void setLives(List<LivesEntity> lives) {
            this.lives = lives;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public List<LivesEntity> getLives() {
            return lives;
        }

        public int getTotalPage() {
            return totalPage;
        }
    }
}
