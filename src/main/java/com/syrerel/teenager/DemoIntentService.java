/*
 * Relays each intent it receives to MyPushReceiver as an explicit broadcast within this app.
 */
package com.syrerel.teenager;

import android.app.IntentService;
import android.content.Intent;

/**
 * 接收个推 SDK 传来的透传消息和 ClientID（extra "action" 10001/10002），交给 MyPushReceiver 处理
 */
public class DemoIntentService extends IntentService {
    private static final String RECEIVER = "com.syrerel.teenager.broadcastreceiver.MyPushReceiver";

    public DemoIntentService() {
        super("DemoIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            // The copy keeps the original action and extras, and setClassName only adds the
            // explicit receiver target.
            sendBroadcast(new Intent(intent).setClassName(this, RECEIVER));
        }
    }
}
