package com.syrerel.teenager.utils;

/**
 * dp 转像素，按屏幕密度四舍五入，例如密度 1.5 时 14dp 为 21px
 */
public class DipUtils {

    public static int dp2px(int dp) {
        return DensityUtil.dp2px(dp);
    }
}
