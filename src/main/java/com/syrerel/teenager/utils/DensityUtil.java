/*
 * Converts dp to pixels using the system display density, rounding: 14dp at density 1.5 gives
 * 21px.
 */
package com.syrerel.teenager.utils;

import android.content.res.Resources;

/**
 * 尺寸换算：按屏幕密度把 dp 换成像素，四舍五入
 */
public class DensityUtil {

    public static int dp2px(float dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
