/*
 * Builds and shows a dialog whose only content is a ProgressBar, styled by
 * R.style.HKDialogLoading. Nothing here dismisses it, so each caller ends it through the instance
 * it gets back.
 */
package com.syrerel.teenager.utils;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

import com.syrerel.teenager.R;

/**
 * 加载中对话框
 */
public class DialogUtils {

    /**
     * 显示一个转圈的加载对话框并返回它，请求结束后由调用方 dismiss()；返回键可取消，点外部不取消
     */
    public static Dialog showLoadingDialog(Context context) {
        Dialog dialog = new Dialog(context, R.style.HKDialogLoading);
        dialog.setContentView(new ProgressBar(context));
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }
}
