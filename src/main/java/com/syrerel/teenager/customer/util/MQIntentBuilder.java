/*
 * Builds an Intent that opens ServiceCenterActivity from the given context.
 */
package com.syrerel.teenager.customer.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.syrerel.teenager.activity.ServiceCenterActivity;

/**
 * 客服入口：构建打开客服中心页面（ServiceCenterActivity）的 Intent
 */
public class MQIntentBuilder {

    private final Context context;

    public MQIntentBuilder(Context context) {
        this.context = context;
    }

    public Intent build() {
        Intent intent = new Intent(context, ServiceCenterActivity.class);
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK,
        // because there is no existing task to join.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }
}
