/*
 * Extends Base with one course's figures: ids plus catalog, minute and comment counts as ints, an
 * amount as a double, and name, stand, remark and two size values as strings. Getters and setters
 * pass values straight through with no parsing or checks.
 */
package com.syrerel.teenager.bean;

public class TsNtCourseInfoIndices extends Base {
    private int cou_id;
    private int set_id;
    private int catalog_size;
    private int cou_minutes;
    private int commont_size;
    /**
     * A double; an unset instance also returns 0 here.
     */
    private double cou_amount;
    private String cou_name;
    private String stand;
    private String remark;
    /**
     * cou_size and study_size are strings, while catalog_size and commont_size are ints, so
     * arithmetic on the strings needs parsing first: Integer.parseInt("12") gives 12, and
     * non-numeric text throws NumberFormatException.
     */
    private String cou_size;
    private String study_size;

    public String getStudy_size() {
        return study_size;
    }

    public void setStudy_size(String study_size) {
        this.study_size = study_size;
    }

    public String getCou_size() {
        return cou_size;
    }

    public void setCou_size(String cou_size) {
        this.cou_size = cou_size;
    }

    public double getCou_amount() {
        return cou_amount;
    }

    public void setCou_amount(double cou_amount) {
        this.cou_amount = cou_amount;
    }

    public int getSet_id() {
        return set_id;
    }

    public void setSet_id(int set_id) {
        this.set_id = set_id;
    }

    public int getCou_minutes() {
        return cou_minutes;
    }

    public void setCou_minutes(int cou_minutes) {
        this.cou_minutes = cou_minutes;
    }

    public void setCou_id(int cou_id) {
        this.cou_id = cou_id;
    }

    public int getCou_id() {
        return cou_id;
    }

    public void setCou_name(String cou_name) {
        this.cou_name = cou_name;
    }

    public String getCou_name() {
        return cou_name;
    }

    public void setStand(String stand) {
        this.stand = stand;
    }

    public String getStand() {
        return stand;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }

    public void setCatalog_size(int catalog_size) {
        this.catalog_size = catalog_size;
    }

    public int getCatalog_size() {
        return catalog_size;
    }

    public void setCommont_size(int commont_size) {
        this.commont_size = commont_size;
    }

    public int getCommont_size() {
        return commont_size;
    }
}
