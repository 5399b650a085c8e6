/*
 * Shows a title-less loading dialog at 0.8 window alpha, with the pay_customdialog content
 * centered in it. Its image is animated by its own frame-animation background. onCreate fetches
 * that animation, show() starts it and dismiss() stops it.
 */
package com.syrerel.teenager.custom;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.syrerel.teenager.R;

/**
 * 自定义等待框
 */
public class CustomLoadingDialogUseForPay extends Dialog {
    ImageView loading_pb;
    AnimationDrawable ad;
    Context context;


    public CustomLoadingDialogUseForPay(Context context) {
        super(context);
        this.context = context;
    }

    public CustomLoadingDialogUseForPay(Context context, int theme) {
        super(context, R.style.HKDialogLoading);
        this.context = context;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must come before super.onCreate and before any content is added, because window features
        // can only be requested before the window content exists.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // A null parent leaves the inflated root without XML layout params, so the centering
        // params built below are the ones applied.
        View v = LayoutInflater.from(context).inflate(R.layout.pay_customdialog, null);
        WindowManager.LayoutParams wlp = getWindow().getAttributes();//获得window窗口的属性
        wlp.alpha = 0.8f;                //设置窗口透明度
        getWindow().setAttributes(wlp);   //设置窗口属性

        loading_pb = (ImageView) v.findViewById(R.id.loading_iv_frame);
        // The cast expects loading_iv_frame's background to be an AnimationDrawable, and ad stays
        // null until this line runs.
        ad = (AnimationDrawable) loading_pb.getBackground();


        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        addContentView(v, lp);
    }

    @Override
    public void show() {
        // Dialog.show runs onCreate on the first call, so ad is already assigned when it is
        // checked below.
        super.show();
        try {
            if (ad != null) ad.start();
        } catch (Exception ex) {
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        try {
            if (ad != null) ad.stop();
        } catch (Exception ex) {
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false; // Skips the default handling, so a touch outside never cancels the dialog
    }
}
