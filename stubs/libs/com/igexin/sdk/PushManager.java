/*
 * Plain stand-in for the Getui push SDK (com.igexin, not to be fetched): no push server is
 * reached. initialize starts the app's push service and makes the client id on this device; the
 * registered intent service is handed that client id (extra "action" 10002, "clientid"), as the
 * SDK hands it on when it has one.
 */
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;

import java.util.UUID;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    private String clientId;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, Class<? extends Service> pushService) {
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
        }
        context.startService(new Intent(context, pushService));
    }

    public void registerPushIntentService(Context context, Class<? extends Service> intentService) {
        if (clientId != null) {
            context.startService(new Intent(context, intentService).putExtra("action", 10002)
                    .putExtra("clientid", clientId));
        }
    }

    public String getClientid(Context context) {
        return clientId;
    }
}
