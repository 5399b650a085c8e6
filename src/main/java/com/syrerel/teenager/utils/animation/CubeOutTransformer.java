/*
 * Rotates pages about their shared vertical edge, giving a cube turning outward.
 */
package com.syrerel.teenager.utils.animation;

import android.view.View;

public class CubeOutTransformer extends ABaseTransformer {
    @Override
    protected void onTransform(View view, float position) {
        // Pages left of center hinge on their right edge and others on their left; position 1
        // turns the page 90 degrees.
        view.setPivotX(position < 0f ? view.getWidth() : 0f);
        view.setPivotY(view.getHeight() * 0.5f);
        view.setRotationY(90f * position);
    }

    @Override
    public boolean isPagingEnabled() {
        return true;
    }
}
