/*
 * Holds a mark, a tip and an Obj; the Obj carries share texts and a Teacher_detail with a
 * teacher's profile numbers and strings. Obj and Teacher_detail are both non-static inner classes
 * of the response, so each needs an enclosing LiveteacherResponse, and Teacher_detail sits beside
 * Obj rather than inside it even though only Obj holds one. Neither class implements Serializable.
 * Values are stored and returned as given.
 */
package com.syrerel.teenager.bean;

public class LiveteacherResponse {
    private String mark;
    private String tip;
    /**
     * Null until set; getObj returns this same instance, so edits through it change the response.
     */
    private Obj obj;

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
     * Inner class: create it with response.new Obj(); it keeps a reference to its enclosing
     * response.
     */
    public class Obj {
        /**
         * Its type is the sibling inner class, so building one also needs a LiveteacherResponse
         * instance, as in response.new Teacher_detail(), and that instance need not be the one
         * that owns this Obj.
         */
        private Teacher_detail teacher_detail;
        private String share_content;
        private String share_name;
        private String share;
        /**
         * The field and its accessors all use the spelling share_picutre as written, so callers
         * must match it.
         */
        private String share_picutre;
        private String share_url;

        public void setShare_content(String share_content) {
            this.share_content = share_content;
        }

        public String getShare_content() {
            return share_content;
        }

        public void setTeacher_detail(Teacher_detail teacher_detail) {
            this.teacher_detail = teacher_detail;
        }

        public Teacher_detail getTeacher_detail() {
            return teacher_detail;
        }

        public void setShare_name(String share_name) {
            this.share_name = share_name;
        }

        public String getShare_name() {
            return share_name;
        }

        public void setShare(String share) {
            this.share = share;
        }

        public String getShare() {
            return share;
        }

        public void setShare_picutre(String share_picutre) {
            this.share_picutre = share_picutre;
        }

        public String getShare_picutre() {
            return share_picutre;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        public String getShare_url() {
            return share_url;
        }

    }


    /**
     * An inner class of the response, not of Obj; only Obj refers to it here.
     */
    public class Teacher_detail {
        private int tea_id;
        private String tea_name;
        private String tea_head_portrait;
        private String tea_sex;
        /**
         * tea_score and min_amount are doubles, so fractional values are kept; tea_total_times,
         * tea_label and funsnumber are ints that default to 0.
         */
        private double tea_score;
        private int tea_total_times;
        /**
         * A String here, while LiveType keeps dict_id as an int, so values moved between the two
         * need conversion.
         */
        private String dict_id;
        private double min_amount;
        private String nationality;
        private int tea_label;
        private int funsnumber;
        /**
         * A String flag, not a boolean; code here gives no meaning to its values.
         */
        private String collection_flag;

        public void setTea_id(int tea_id) {
            this.tea_id = tea_id;
        }

        public int getTea_id() {
            return tea_id;
        }

        public void setTea_name(String tea_name) {
            this.tea_name = tea_name;
        }

        public String getTea_name() {
            return tea_name;
        }

        public void setTea_head_portrait(String tea_head_portrait) {
            this.tea_head_portrait = tea_head_portrait;
        }

        public String getTea_head_portrait() {
            return tea_head_portrait;
        }

        public void setTea_sex(String tea_sex) {
            this.tea_sex = tea_sex;
        }

        public String getTea_sex() {
            return tea_sex;
        }

        public void setTea_score(double tea_score) {
            this.tea_score = tea_score;
        }

        public double getTea_score() {
            return tea_score;
        }

        public void setTea_total_times(int tea_total_times) {
            this.tea_total_times = tea_total_times;
        }

        public int getTea_total_times() {
            return tea_total_times;
        }

        public void setDict_id(String dict_id) {
            this.dict_id = dict_id;
        }

        public String getDict_id() {
            return dict_id;
        }

        public void setMin_amount(double min_amount) {
            this.min_amount = min_amount;
        }

        public double getMin_amount() {
            return min_amount;
        }

        public void setNationality(String nationality) {
            this.nationality = nationality;
        }

        public String getNationality() {
            return nationality;
        }

        public void setTea_label(int tea_label) {
            this.tea_label = tea_label;
        }

        public int getTea_label() {
            return tea_label;
        }

        public void setFunsnumber(int funsnumber) {
            this.funsnumber = funsnumber;
        }

        public int getFunsnumber() {
            return funsnumber;
        }

        public void setCollection_flag(String collection_flag) {
            this.collection_flag = collection_flag;
        }

        public String getCollection_flag() {
            return collection_flag;
        }

    }
}
