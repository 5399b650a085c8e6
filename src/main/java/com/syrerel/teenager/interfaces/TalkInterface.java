package com.syrerel.teenager.interfaces;

/**
 * //通话过程中状态改变接口
 * //	通知：student  teacher
 */
public interface TalkInterface {

//      进入房间
    void entryTalking(int uid);
//      对方退出
    void stopTalk(int uid);
//      等待对方进入
    void entryTalkWait(int uid);
//      学生出现视频画面
    void startVideo(int uid);

}
