package com.syrerel.teenager.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

/**
 * 评分: five stars rated in whole stars, as the comment sends the rating as a whole number.
 */
public class MyRatingBar extends RatingBar {

    public MyRatingBar(Context context) {
        super(context);
        init();
    }

    public MyRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setNumStars(5);
        setStepSize(1f);
    }
}
