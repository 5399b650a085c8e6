/*
 * Callback carrying one teacher's mobile, age, avatar, intro, name and sex flag to its receiver.
 */
package com.syrerel.teenager.interfaces;

/**
 * （学生首页）搜老师Fragment向Activity传递数据的接口
 */

public interface TeacherFragmentInterface {
    void sendData(String teacherMoblie, int teacherAge, String teacherAvatar, String teacherIntro, String teacherName, boolean teacherSex);
}
