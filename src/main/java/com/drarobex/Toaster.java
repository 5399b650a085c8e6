/*
 * showShort is the only public entry; it passes the short duration to show, which drops the call
 * for a null or finishing activity and otherwise posts a Toast built from the application context
 * onto the activity's UI thread.
 */
package com.drarobex;

import android.app.Activity;
import android.widget.Toast;

/**
 * 在界面线程上显示 Toast，可在任意线程调用；界面已关闭时不显示。
 */
public class Toaster {

    public static void showShort(final Activity activity, final String message) {
        show(activity, message, Toast.LENGTH_SHORT);
    }

    private static void show(final Activity activity, final String message, final int duration) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // runOnUiThread runs the toast at once when already on the UI thread and queues it
        // otherwise.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity.getApplicationContext(), message, duration).show();
            }
        });
    }
}
