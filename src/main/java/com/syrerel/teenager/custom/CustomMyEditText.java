package com.syrerel.teenager.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 输入框 of the account forms (phone, code, password); callers read its text.
 */
public class CustomMyEditText extends EditText {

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
