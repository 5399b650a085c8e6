/*
 * onBind returns null, so bindService gets no interface and the service can only be started.
 */
package com.syrerel.teenager;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 个推推送服务，由 PushManager.initialize 启动，在应用进程中保持推送连接
 */
public class DemoPushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
