/*
 * Holds a page of likes plus a total page count; each Like has a portrait, a name and a time, all
 * kept as strings.
 */
package com.syrerel.teenager.bean;

import java.util.List;

public class LikeResponse extends Base {

    private List<Like> likes;
    /**
     * An int that defaults to 0 when never set; nothing here checks it against likes.size().
     */
    private int total_page;

    public List<Like> getLikes() {
        return likes;
    }

    public void setLikes(List<Like> likes) {
        this.likes = likes;
    }

    public int getTotal_page() {
        return total_page;
    }

    public void setTotal_page(int total_page) {
        this.total_page = total_page;
    }

    /**
     * A non-static inner class, so creating one needs an enclosing LikeResponse, as in
     * response.new Like(), and each Like keeps a hidden reference to it.
     */
    public class Like{
        private String memb_head_portrait;
        private String memb_name;
        private String likes_time;

        public String getMemb_head_portrait() {
            return memb_head_portrait;
        }

        public void setMemb_head_portrait(String memb_head_portrait) {
            this.memb_head_portrait = memb_head_portrait;
        }

        public String getMemb_name() {
            return memb_name;
        }

        public void setMemb_name(String memb_name) {
            this.memb_name = memb_name;
        }

        public String getLikes_time() {
            return likes_time;
        }

        public void setLikes_time(String likes_time) {
            this.likes_time = likes_time;
        }
    }
}
