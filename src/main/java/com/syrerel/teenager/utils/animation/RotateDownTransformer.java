/*
 * Swings pages about their bottom center, tilting them as they scroll away.
 */
package com.syrerel.teenager.utils.animation;

import android.view.View;

public class RotateDownTransformer extends ABaseTransformer {
    private static final float ROT_MOD = -15f;

    @Override
    protected void onTransform(View view, float position) {
        final float width = view.getWidth();
        final float height = view.getHeight();
        // The rotation works out to 18.75 degrees times position: -15 × 1 × -1.25 = 18.75 at
        // position 1, and -18.75 at position -1.
        final float rotation = ROT_MOD * position * -1.25f;

        view.setPivotX(width * 0.5f);
        view.setPivotY(height);
        view.setRotation(rotation);
    }

    @Override
    protected boolean isPagingEnabled() {
        return true;
    }
}
