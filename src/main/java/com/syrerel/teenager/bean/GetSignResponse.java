/*
 * Models a response with a mark, a tip and one Obj that holds sharing details and clock-in counts.
 * Each field has a plain setter and getter, with no checks or derived values between them.
 */
package com.syrerel.teenager.bean;

public class GetSignResponse {

    private Obj obj;
    private String tip;
    private String mark;

    public void setMark(String mark) {
        this.mark = mark;
    }
    public String getMark() {
        return mark;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }
    public String getTip() {
        return tip;
    }

    public void setObj(Obj obj) {
        this.obj = obj;
    }
    public Obj getObj() {
        return obj;
    }

    /**
     * An inner, non-static class, so creating one needs an enclosing GetSignResponse, as in
     * response.new Obj().
     */
    public class Obj {

        private String share_content;
        private String share_name;
        private String share_picutre;
        /**
         * is_clock_in is an int, not a boolean, and is returned exactly as set, so any integer the
         * caller stores comes back unchanged.
         */
        private int is_clock_in;
        /**
         * share_url is kept apart from the share content, name and picture fields, and nothing
         * here combines them into one message.
         */
        private String share_url;
        /**
         * Both totals are ints with no bounds check, so a negative count set here is returned as
         * it is.
         */
        private int total_study_times;
        private int total_clock_in_day;

        public void setShare_content(String share_content) {
            this.share_content = share_content;
        }

        public String getShare_content() {
            return share_content;
        }

        public void setShare_name(String share_name) {
            this.share_name = share_name;
        }

        public String getShare_name() {
            return share_name;
        }

        public void setShare_picutre(String share_picutre) {
            this.share_picutre = share_picutre;
        }
        public String getShare_picutre() {
            return share_picutre;
        }

        public void setIs_clock_in(int is_clock_in) {
            this.is_clock_in = is_clock_in;
        }
        public int getIs_clock_in() {
            return is_clock_in;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }
        public String getShare_url() {
            return share_url;
        }

        public void setTotal_clock_in_day(int total_clock_in_day) {
            this.total_clock_in_day = total_clock_in_day;
        }
        public int getTotal_clock_in_day() {
            return total_clock_in_day;
        }

        public void setTotal_study_times(int total_study_times) {
            this.total_study_times = total_study_times;
        }
        public int getTotal_study_times() {
            return total_study_times;
        }

    }
}
