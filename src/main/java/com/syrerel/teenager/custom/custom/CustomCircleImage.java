package com.syrerel.teenager.custom.custom;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The round head image under the name this package's layouts and callers use; it draws like
 * com.syrerel.teenager.custom.CustomCircleImage, which it extends.
 */
public class CustomCircleImage extends com.syrerel.teenager.custom.CustomCircleImage {

    public CustomCircleImage(Context context) {
        super(context);
    }

    public CustomCircleImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomCircleImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
