/*
 * Shows messages in one shared Toast with a custom layout, built on the first call and reused
 * afterwards, so later calls only swap its text.
 */
package com.syrerel.teenager.utils;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.syrerel.teenager.MediaApplication;
import com.syrerel.teenager.R;

/**
 * 自定义Toast
 */
public class ToastUtil {

    private static Toast toast;
    private static TextView tv;
    private static View view;

    public static void showToast(String TextString) {

        if (toast == null) {
            view = View.inflate(MediaApplication.getContext(), R.layout.my_toast, null);
            // setView replaces the default toast view, so the text is shown through tv_toast,
            // which is set on every call below.
            toast = Toast.makeText(MediaApplication.getContext(), TextString, Toast.LENGTH_SHORT);
            toast.setView(view);
            tv = (TextView) view.findViewById(R.id.tv_toast);
        }
        tv.setText(TextString);
        toast.show();

    }
}
