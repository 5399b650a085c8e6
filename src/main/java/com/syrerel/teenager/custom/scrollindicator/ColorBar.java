package com.syrerel.teenager.custom.scrollindicator;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.syrerel.teenager.custom.custom.ScrollBar;

/**
 * 纯色滑块: a bar of one colour under the selected tab, as wide as the tab.
 */

public class ColorBar implements ScrollBar {
    private final View mView;
    private final int mHeight;

    /**
     * @param color  a colour resource id (R.color.*) or a colour value
     * @param height the bar's height in pixels
     */
    public ColorBar(Context context, int color, int height) {
        mHeight = height;
        mView = new View(context);
        mView.setBackgroundColor(resolveColor(context, color));
    }

    private static int resolveColor(Context context, int color) {
        try {
            if ("color".equals(context.getResources().getResourceTypeName(color))) {
                return ContextCompat.getColor(context, color);
            }
        } catch (Resources.NotFoundException e) {
            // Not a resource id: the value is the colour itself.
        }
        return color;
    }

    @Override
    public int getHeight(int tabWidth) {
        return mHeight;
    }

    @Override
    public int getWidth(int tabWidth) {
        return tabWidth;
    }

    @Override
    public Gravity getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public View getSlideView() {
        return mView;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The bar's look does not change while it moves; ScrollIndicatorView places it.
    }
}
