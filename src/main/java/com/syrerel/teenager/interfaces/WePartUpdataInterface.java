/*
 * Callback that selects an item by int position, named selectPPT.
 */
package com.syrerel.teenager.interfaces;

/**
 * 推送视频导航
 */
public interface WePartUpdataInterface {
    void selectPPT(int position);
}
