/*
 * Builds an alert dialog showing the dialog_loading layout over a white background drawable from
 * CornerUtils, sized with 5 dp converted to pixels.
 */
package com.syrerel.teenager.dialog;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

import com.syrerel.teenager.R;

public class LoadingDialog extends AlertDialog {

    private Context context;

    public LoadingDialog(Context context) {
        super(context);
        // Must be assigned before dp2px is called below, because dp2px reads this field.
        this.context = context;
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_loading, null);
        view.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.parseColor("#ffffff"), dp2px(5)));
        setView(view);
    }

    /**
     * Rounds to the nearest pixel: at density 1.5, 5 dp gives 7.5 + 0.5 = 8, which the int cast
     * keeps as 8.
     */
    protected int dp2px(float value) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (value * scale + 0.5f);
    }

}
