/*
 * Builds a titled system list dialog with a cancel button and returns the builder unshown, so the
 * caller can set more options before show().
 */
package com.syrerel.teenager.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 系统对话框工具类
 */
public class AlertDialogUtils {

    /**
     * 带标题的列表对话框，点选一项时回调 listener（which 为选项下标）后关闭，由调用方 show()
     */
    public static AlertDialog.Builder getListDialogBuilder(Context context, String[] items, String title,
                                                           DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setItems(items, listener);
        // A null listener makes the cancel button only close the dialog.
        builder.setNegativeButton("取消", null);
        return builder;
    }
}
