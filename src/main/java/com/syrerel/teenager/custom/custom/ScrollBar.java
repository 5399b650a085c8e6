/*
 * Contract for a tab indicator: it supplies a view, its size for a given tab width and its
 * placement, and follows page scrolling through onPageScrolled.
 */
package com.syrerel.teenager.custom.custom;

import android.view.View;

public interface ScrollBar {

    public enum Gravity {
        TOP,
        TOP_FLOAT,
        BOTTOM,
        BOTTOM_FLOAT,
        CENTENT,
        CENTENT_BACKGROUND;
    }

    public int getHeight(int tabWidth);

    public int getWidth(int tabWidth);

    public Gravity getGravity();

    public View getSlideView();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

}
