package com.syrerel.teenager.utils.animation;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * ViewPager翻页动画基类: clears what an earlier frame left on the page, then lets the subclass
 * rotate or move it for its position (-1 left, 0 current, 1 right).
 */

public abstract class ABaseTransformer implements ViewPager.PageTransformer {

    protected abstract void onTransform(View view, float position);

    /**
     * True when the pages keep sliding sideways as ViewPager moves them; false holds every page
     * in place so the transform alone shows the change.
     */
    protected boolean isPagingEnabled() {
        return false;
    }

    @Override
    public void transformPage(View page, float position) {
        page.setRotation(0f);
        page.setRotationX(0f);
        page.setRotationY(0f);
        page.setScaleX(1f);
        page.setScaleY(1f);
        page.setPivotX(page.getWidth() * 0.5f);
        page.setPivotY(page.getHeight() * 0.5f);
        page.setTranslationY(0f);
        page.setTranslationX(isPagingEnabled() ? 0f : -page.getWidth() * position);
        // Pages further than one step away are hidden.
        page.setAlpha(position <= -1f || position >= 1f ? 0f : 1f);
        onTransform(page, position);
    }
}
