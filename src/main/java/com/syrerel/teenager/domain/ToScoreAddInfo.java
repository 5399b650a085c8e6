/*
 * Groups six values, five ints and one String, set only by the constructor; there is no getter or
 * setter, so this class offers no way to read or change them afterwards.
 */
package com.syrerel.teenager.domain;

public class ToScoreAddInfo {

    public ToScoreAddInfo(int reserve_id, int tea_id, int type, int cou_id, int com_grade, String com_content) {
        this.reserve_id = reserve_id;
        this.tea_id = tea_id;
        this.type = type;
        this.cou_id = cou_id;
        this.com_grade = com_grade;
        this.com_content = com_content;
    }

    private int reserve_id;
    private int tea_id;
    private int type;
    private int cou_id;
    private int com_grade;
    private String com_content;


}
