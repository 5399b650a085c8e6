/*
 * Callback passing a teacher name, list position, two labels and a why text.
 */
package com.syrerel.teenager.interfaces;

/**
 * （学生首页）Activity向Fragment传递数据的接口
 */
public interface TeacherInfoInterface {
    void sendData(String teacherName, int position, String teacherLabel1, String teacherLabel2, String why);
}
