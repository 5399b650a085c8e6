/*
 * Models a paged list of system messages. The outer response holds tip, mark and an Obj; Obj holds
 * the SystemMessages list and totalPage; each SystemMessages entry carries a title, url, banner
 * and publish time. Accessors store and return values as given, with nothing copied or checked, so
 * each field reads null or 0 until set.
 */
package com.syrerel.teenager.bean;

import java.util.List;

public class SystemMessageResponse {

    private Obj obj;
    private String tip;
    private String mark;
    public void setObj(Obj obj) {
        this.obj = obj;
    }
    public Obj getObj() {
        return obj;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }
    public String getTip() {
        return tip;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }
    public String getMark() {
        return mark;
    }

    /**
     * Obj and SystemMessages are non-static inner classes, so each instance needs an enclosing
     * SystemMessageResponse to be created.
     */
    public class Obj {

        private List<SystemMessages> systemMessages;
		private int totalPage;

		public void setSystemMessages(List<SystemMessages> systemMessages) {
            this.systemMessages = systemMessages;
        }
        public List<SystemMessages> getSystemMessages() {
            return systemMessages;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }
        public int getTotalPage() {
            return totalPage;
        }

    }

    public class SystemMessages {

        private String sys_mes_title;
        private String sys_mes_url;
        private String sys_mes_banner;
        /**
         * Kept as a raw long, with no conversion or formatting in this class.
         */
        private long sys_publish_time;

        public void setSys_mes_title(String sys_mes_title) {
            this.sys_mes_title = sys_mes_title;
        }
        public String getSys_mes_title() {
            return sys_mes_title;
        }

        public void setSys_mes_url(String sys_mes_url) {
            this.sys_mes_url = sys_mes_url;
        }
        public String getSys_mes_url() {
            return sys_mes_url;
        }

        public void setSys_mes_banner(String sys_mes_banner) {
            this.sys_mes_banner = sys_mes_banner;
        }
        public String getSys_mes_banner() {
            return sys_mes_banner;
        }

        public void setSys_publish_time(long sys_publish_time) {
            this.sys_publish_time = sys_publish_time;
        }
        public long getSys_publish_time() {
            return sys_publish_time;
        }

    }

}
