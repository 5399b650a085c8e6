/*
 * Single-method callback whose implementers halt their current audio playback.
 */
package com.syrerel.teenager.interfaces;

/**
 * 切换界面停止播放音频
 */
public interface AudioStopInterfece {
    void stopAudio();
}
