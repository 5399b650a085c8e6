/*
 * Writes error and info logs under one tag. String.valueOf turns a null message into "null" before
 * it reaches Log.
 */
package com.syrerel.teenager.utils;

import android.util.Log;

/**
 * 日志工具类
 */
public class L {
    private static final String TAG = "teenager";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
