/*
 * Checks under Robolectric that pass-through push payloads given to MyPushReceiver become system
 * notifications. push builds the intent with action 10001 and the JSON bytes. notification reads
 * back what the shadow NotificationManager stored under an id. opens takes the intent saved in
 * that notification's PendingIntent. The assertions expect each notification id to follow the
 * payload's tea_id and its target screen to follow number.
 */
package com.syrerel.teenager.broadcastreceiver;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.syrerel.teenager.activity.MainActivity;
import com.syrerel.teenager.activity.TeacherInfoActivity;
import com.syrerel.teenager.activity.TimetableActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class MyPushReceiverTest {

    @Test
    public void pushMessagesBecomeNotificationsThatOpenTheirScreen() {
        // Clears any MainActivity left set by earlier code before the messages arrive.
        MainActivity.instance = null;
        push("{\"number\":7,\"tea_id\":101,\"title\":\"Emma Brown\",\"body\":\"开课啦\"}");
        push("{\"number\":20,\"tea_id\":102,\"title\":\"上课提醒\",\"body\":\"10 分钟后上课\"}");
        push("{\"number\":1,\"tea_id\":103,\"title\":\"x\",\"body\":\"y\"}");
        assertEquals(TeacherInfoActivity.class.getName(), opens(101).getComponent().getClassName());
        assertEquals("101", opens(101).getStringExtra("id"));
        assertEquals(TimetableActivity.class.getName(), opens(102).getComponent().getClassName());
        assertEquals("上课提醒", notification(102).extras.getString(Notification.EXTRA_TITLE));
        // A payload with number 1 is expected to post nothing, so id 103 must have no
        // notification.
        assertNull(notification(103));
    }

    /** A pass-through message as DemoIntentService hands it on (extra "action" 10001 with the payload). */
    private static void push(String payload) {
        Application app = RuntimeEnvironment.getApplication();
        new MyPushReceiver().onReceive(app, new Intent().putExtra("action", 10001).putExtra("payload", payload.getBytes()));
    }

    private static Notification notification(int id) {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        return Shadows.shadowOf(nm).getNotification(id);
    }

    private static Intent opens(int id) {
        // getSavedIntent returns the Intent the PendingIntent was made with, so the target
        // activity and extras can be checked without launching anything.
        return Shadows.shadowOf(notification(id).contentIntent).getSavedIntent();
    }
}
