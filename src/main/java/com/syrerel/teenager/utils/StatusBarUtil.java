/*
 * Both public calls go through setLightStatusBar, which changes only the light-status-bar bit of
 * the decor view's system UI flags. Below Android 6.0 (API 23), or when the activity is null, it
 * does nothing.
 */
package com.syrerel.teenager.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * 状态栏图标颜色：浅色背景上用深色图标，透明或深色背景上用白色图标（Android 6.0 起支持）
 */
public class StatusBarUtil {

    /**
     * 标题栏为白色时：状态栏图标和文字变为深色
     */
    public static void StatusBarLightMode(Activity activity) {
        setLightStatusBar(activity, true);
    }

    /**
     * 标题栏透明时：状态栏图标和文字恢复白色
     */
    public static void StatusBarWhiteMode(Activity activity) {
        setLightStatusBar(activity, false);
    }

    private static void setLightStatusBar(Activity activity, boolean light) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        // The current flags are read first, so fullscreen or layout bits set elsewhere are kept.
        int flags = decor.getSystemUiVisibility();
        if (light) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
