package com.syrerel.teenager.custom.custom;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The account form input under the name this package's CustomUpdateDialog uses; it is
 * com.syrerel.teenager.custom.CustomMyEditText, which it extends.
 */
public class CustomMyEditText extends com.syrerel.teenager.custom.CustomMyEditText {

    public CustomMyEditText(Context context) {
        super(context);
    }

    public CustomMyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomMyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
