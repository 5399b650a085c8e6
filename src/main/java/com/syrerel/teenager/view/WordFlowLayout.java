package com.syrerel.teenager.view;

import android.content.Context;
import android.util.AttributeSet;

import com.syrerel.teenager.utils.FlowLayout;

/**
 * 标签流式布局: the selector's word tags, laid out line by line like FlowLayout.
 */

public class WordFlowLayout extends FlowLayout {

    public WordFlowLayout(Context context) {
        super(context);
    }

    public WordFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WordFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
