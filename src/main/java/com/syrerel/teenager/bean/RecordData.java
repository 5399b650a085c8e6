/*
 * Gson shape of one page of the member's recordings. obj holds the rows of this page and the total
 * page count, which a caller compares with its current page to decide whether to load more.
 */
package com.syrerel.teenager.bean;

import java.util.List;

/**
 * 我的录音列表的返回：一页录音和总页数。
 */
public class RecordData extends Base {

    private ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    public static class ObjBean {
        /**
         * The total number of pages on the server. Request page n + 1 only while n is below this,
         * e.g. with totalPage 3 the third page is the last one.
         */
        private int totalPage;
        /**
         * Only the rows of the requested page, not the whole history.
         */
        private List<RecordingListsBean> recordingLists;

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public List<RecordingListsBean> getRecordingLists() {
            return recordingLists;
        }

        /**
         * 一条课堂录音：录音 id（stt_id）、老师、课程、开始时间（毫秒）、录音相对路径和展示类型。
         */
        public static class RecordingListsBean {
            /**
             * An int id; convert it to a string when a request body needs it.
             */
            private int stt_id;
            private String tea_name;
            private String tea_head_portrait;
            private String cou_name;
            /**
             * Epoch milliseconds, so it can go straight into new Date(start_time) or a formatter.
             */
            private long start_time;
            /**
             * A relative path, so a base address must be prefixed before it can be played.
             */
            private String recording_url;
            /**
             * Read-only; unlike the other fields it has no setter.
             */
            private int comment_type;

            public int getStt_id() {
                return stt_id;
            }

            public void setStt_id(int stt_id) {
                this.stt_id = stt_id;
            }

            public String getTea_name() {
                return tea_name;
            }

            public void setTea_name(String tea_name) {
                this.tea_name = tea_name;
            }

            public String getTea_head_portrait() {
                return tea_head_portrait;
            }

            public void setTea_head_portrait(String tea_head_portrait) {
                this.tea_head_portrait = tea_head_portrait;
            }

            public String getCou_name() {
                return cou_name;
            }

            public void setCou_name(String cou_name) {
                this.cou_name = cou_name;
            }

            public long getStart_time() {
                return start_time;
            }

            public void setStart_time(long start_time) {
                this.start_time = start_time;
            }

            public String getRecording_url() {
                return recording_url;
            }

            public void setRecording_url(String recording_url) {
                this.recording_url = recording_url;
            }

            public int getComment_type() {
                return comment_type;
            }
        }
    }
}
