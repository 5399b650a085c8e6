package com.syrerel.teenager.custom;

import android.view.View;

/**
 * 导航条接口
 */

public interface ScrollBar {

    public enum Gravity {//位置
        TOP,
        /**悬浮在当前页面的顶部*/
        TOP_FLOAT,
        /**在当前页面底部*/
        BOTTOM,
        /**悬浮在当前页面的底部*/
        BOTTOM_FLOAT,
        CENTENT,
        CENTENT_BACKGROUND
    }

    //获取滚动条显示的位置
    Gravity getGravity();

    //获取滚动条的布局
    View getSlideView();

    /**@param count 当前item个数,重新设置宽度*/
    int getWidth(int count);

    /**
     * Height of the bar for the given item count.
     */
    int getHeight(int count);

    /**@param position 当前item下标*/
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
}
