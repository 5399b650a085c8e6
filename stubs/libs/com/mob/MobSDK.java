/*
 * Plain stand-in for MobSDK (com.mob, the ShareSDK host, not served): init only keeps the
 * application context, which the ShareSDK stand-in uses to keep each platform's local identity.
 */
package com.mob;

import android.content.Context;

public class MobSDK {
    private static Context context;

    public static void init(Context context) {
        MobSDK.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
