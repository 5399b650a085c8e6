/*
 * Renders a view into a bitmap through its drawing cache, measuring and laying it out at its
 * natural size first, and can blur the result with StackBlur at radius 15.
 */
package com.syrerel.teenager.utils;

import android.graphics.Bitmap;
import android.view.View;

import net.qiujuer.genius.blur.StackBlur;

public class ViewSwitch {
    public static Bitmap viewToBitmap(View view) {
        view.setDrawingCacheEnabled(true);
        // UNSPECIFIED specs let the view take its own wanted size whatever its parent allows, and
        // the layout at the origin gives it that size so it can be drawn.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap bitmap = view.getDrawingCache();
        // The cache can be null, for example for a view measured at zero size, and then the method
        // returns null.
        if (bitmap != null) {
            // The cache is destroyed after getDrawingCache, so a copy of the bitmap is returned.
            Bitmap copy = Bitmap.createBitmap(bitmap);
            view.setDrawingCacheEnabled(false);
            view.destroyDrawingCache();
            return copy;
        }

        return null;
    }

    public static Bitmap viewToBlurred(View v){
        Bitmap bitmap = ViewSwitch.viewToBitmap(v);
        // Passes on null when no bitmap could be taken; otherwise blurs with radius 15.
        if (bitmap != null){
            return StackBlur.blurNativelyPixels(bitmap, 15, false);
        }else {
            return null;
        }
    }
}
