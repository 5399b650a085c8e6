package com.syrerel.teenager.dialog;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/**
 * Builds the rounded backgrounds of the dialogs.
 */
public class CornerUtils {

    /**
     * A solid background of the given color with all four corners rounded by radius pixels.
     */
    public static Drawable cornerDrawable(int bgColor, float radius) {
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(bgColor);
        bg.setCornerRadius(radius);
        return bg;
    }
}
