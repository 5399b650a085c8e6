/*
 * Callback reporting a file path together with an int position.
 */
package com.syrerel.teenager.interfaces;

/**
 * 文件夹页码滑动回调
 */
public interface ProfilesFragmentInterface {
    void sendDataProfiles(String filePath, int position);
}
