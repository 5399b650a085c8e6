package com.syrerel.teenager.custom.scrollindicator;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 标签文字渐变: while the pages slide, each tab's text moves between the unselected and the
 * selected colour and size (sizes in sp) by how far it is selected.
 */

public class OnTransitionTextListener {
    private final float selectSize;
    private final float unSelectSize;
    private final int selectColor;
    private final int unSelectColor;

    public OnTransitionTextListener(float selectSize, float unSelectSize, int selectColor, int unSelectColor) {
        this.selectSize = selectSize;
        this.unSelectSize = unSelectSize;
        this.selectColor = selectColor;
        this.unSelectColor = unSelectColor;
    }

    /**
     * @param selectPercent 1 for the selected tab, 0 for the others, in between while sliding
     */
    public void onTransition(View tab, int position, float selectPercent) {
        TextView textView = getTextView(tab);
        if (textView == null) {
            return;
        }
        textView.setTextColor(blend(unSelectColor, selectColor, selectPercent));
        textView.setTextSize(unSelectSize + (selectSize - unSelectSize) * selectPercent);
    }

    /** The tab itself when it is a TextView, else the first TextView inside it. */
    protected TextView getTextView(View tab) {
        if (tab instanceof TextView) {
            return (TextView) tab;
        }
        if (tab instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) tab;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView textView = getTextView(group.getChildAt(i));
                if (textView != null) {
                    return textView;
                }
            }
        }
        return null;
    }

    private static int blend(int from, int to, float percent) {
        int result = 0;
        for (int shift = 0; shift < 32; shift += 8) {
            int a = (from >>> shift) & 0xff;
            int b = (to >>> shift) & 0xff;
            result |= (Math.round(a + (b - a) * percent) & 0xff) << shift;
        }
        return result;
    }
}
