/*
 * Shared intent keys and request codes. Most string keys equal their own names. The int values are
 * request and result codes from 100 to 108 and course item types from 1 to 4.
 */
package com.syrerel.teenager.utils;

public interface Constans {
    String NAME = "NAME";
    String ID = "ID";
    String CONTENT = "CONTENT";
    String IMG = "IMG";
    String KEYWORD = "KEYWORD";
    String TITLE="TITLE";
    String LIVE_ID="LIVE_ID";
    int JUMP_TO_FILTER=100;
    int JUMP_TO_SEARCH_SCHOOL=101;
    int JUMP_TO_SYSTEM_MESSAGE=103;
    int JUMP_TO_MESSAGE=104;
    int UPDATE_TEACHER_INFO=105;
    int COMMON_UPDATE=106;
    int TEACHERSELECT=107;
    int TEACHERSCREEN=108;
    String RETURN_TO_RECOMMEND_TEACHER="RETURN_TO_RECOMMEND_TEACHER";
    String TEA_ID="TEA_ID";
    /**
     * A result code, not a request code; its value 102 sits between the request codes 101 and 103.
     */
    int RETURN_TO_RECOMMEND_TEACHER_RESULT_CODE=102;
    String FILTER_SCHOOL="FILTER_SCHOOL";
    String JUMP_TO_COURSE_LIST="JUMP_TO_COURSE_LIST";
    /**
     * Unlike the other keys, its value differs from its name.
     */
    String JUMP_LIVE_DETAIL="num";
    String JUMP_TO_COURSE_LIST_TITLE="JUMP_TO_COURSE_LIST_TITLE";
    String JUMP_TO_PHOTO_DETAIL="JUMP_TO_PHOTO_DETAIL";
    /**
     * The leading zeros make these octal literals, but since every digit is below 8 they still
     * equal 1 to 4.
     */
    int COURSE_INDEX_TYPE=01;
    int COURSE_PIC_TYPE=02;
    int COURSE_ITEM_TYPE=03;
    int COURSE_TEXT_TYPE=04;
    String TYPE="TYPE";
    String JUMP_TO_DEMAND="JUMP_TO_DEMAND";
    String COMMON_DATA="COMMON_DATA";
    String SWITCHBOTTON="SWITCHBOTTON";
    String COMMON_POSITION="COMMON_POSITION";
}
