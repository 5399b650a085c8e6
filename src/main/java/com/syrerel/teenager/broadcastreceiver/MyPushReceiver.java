/*
 * Receives push-service broadcasts and branches on an integer "action" extra. Action 10001 carries
 * JSON payload bytes, which are parsed into a PushReceiver and handed to selectInfo. Action 10002
 * carries a client id, which is posted as JSON to the server. selectInfo picks on the push number:
 * some numbers are re-sent as local broadcasts, and others post system notifications whose tap
 * opens the teacher info screen or the timetable.
 */
package com.syrerel.teenager.broadcastreceiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.syrerel.teenager.R;
import com.syrerel.teenager.activity.MainActivity;
import com.syrerel.teenager.activity.TeacherInfoActivity;
import com.syrerel.teenager.activity.TimetableActivity;
import com.syrerel.teenager.bean.DeviceInfo;
import com.syrerel.teenager.domain.PushReceiver;
import com.syrerel.teenager.http.XRequest;
import com.syrerel.teenager.utils.L;

import org.apache.http.entity.StringEntity;

public class MyPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        L.e("GetuiSdkDemo onReceive() action=" + bundle.getInt("action"));
        // getInt returns 0 when "action" is absent, which falls through to the default case and
        // does nothing.
        switch (bundle.getInt("action")) {

            case 10001:
                // 获取透传数据
                String taskid = bundle.getString("taskid");
                String messageid = bundle.getString("messageid");
                byte[] payload = bundle.getByteArray("payload");
                L.e("GetuiSdkDemo Got Payload:" + payload + "---" + taskid+"-----"+messageid);
                // A missing payload is skipped silently.
                if (payload != null) {
                    try {
                        // Decodes the bytes with the platform default charset.
                        String data = new String(payload);
                        L.e("GetuiSdkDemo Got Payload:" + data);
                        // A malformed JSON payload, or any exception thrown inside selectInfo, is
                        // caught below and only printed, so the receiver itself does not fail.
                        PushReceiver pushReceiver = new Gson().fromJson(data, PushReceiver.class);
                        // The push's size value is passed twice, once for the flip broadcast and
                        // once for the messagesize broadcast, and time is converted to a string
                        // first.
                        selectInfo(context, pushReceiver.getNumber(),pushReceiver.getTime()+"",pushReceiver.getSize(),pushReceiver.getTea_id(),pushReceiver.getTitle(),pushReceiver.getBody(),pushReceiver.getSize(),data,pushReceiver.getStt_id());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;

            case 10002:
                // 获取ClientID(CID)
                String cid = bundle.getString("clientid");
                L.e("GetuiSdkDemo Got CID:" + cid);
                // The client id is wrapped in a DeviceInfo and serialized, and the result becomes
                // the JSON request body.
                String deviceToken = new Gson().toJson(new DeviceInfo(cid));
                uploadDeviceToken(deviceToken);
                break;

            default:
                break;
        }
    }

    /**
     * 给后台的服务器上传终端的deviceToken
     *
     * @param deviceToken
     */
    private void uploadDeviceToken(String deviceToken) {
        try {
            RequestParams params = new RequestParams();
            // Encoding the body as UTF-8 matches the charset declared in the content type below.
            StringEntity stringEntity = new StringEntity(deviceToken, "UTF-8");
            params.setBodyEntity(stringEntity);
            params.setContentType("application/json;charset=utf-8");
            String url = "http://app.example/app/11/token/member/deviceid/update";
            // The send is asynchronous, and both outcomes are only logged, with no retry on
            // failure.
            XRequest.getInstence().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    L.e("deviceToken" + responseInfo.result);
                    L.e("deviceToken 更新成功");
                }

                @Override
                public void onFailure(HttpException error, String msg) {
                    L.e("deviceToken 更新失败");
                }
            });


        } catch (Exception e) {
            // Exceptions from building the entity or starting the request are printed and
            // swallowed.
            e.printStackTrace();
        }

    }

    /**
     * Branches on number; any value outside 4, 6, 7, 8, 9 and 20 to 22 does nothing.
     */
    private void selectInfo(Context context,int number,String time,String size,int tea_id,String title,String body,String messageSize,String data,int stt_id){

        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(context.NOTIFICATION_SERVICE);
        L.e("收到推送"+number);
        // Number 6 sends a local "endtime" broadcast whose "num" extra carries the time string.
        if (number == 6) {
            Intent intent = new Intent();
            intent.setAction("endtime");
            intent.putExtra("num", time+"");
            context.sendBroadcast(intent);
        } else if (number == 4) {
            // Number 4 sends a "flip" broadcast with the size in its "num" extra.
            Intent intent = new Intent();
            intent.setAction("flip");
            intent.putExtra("num", size + "");
            context.sendBroadcast(intent);
        } else if (number==7){
            // Using the teacher id as the notification id means a later push for the same teacher
            // replaces the earlier notification.
            int notifyId = tea_id;
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
            mBuilder.setContentTitle(title+"")//标题
                    .setContentText(body+"")//内容
                    .setTicker("NativeTalk")
                    .setContentIntent(getDefalutIntent(context, PendingIntent.FLAG_CANCEL_CURRENT,tea_id+""))
                    .setWhen(System.currentTimeMillis())//发送的时间
                    .setPriority(Notification.PRIORITY_DEFAULT)
                    .setOngoing(false)
                    .setDefaults(Notification.DEFAULT_SOUND)
                    .setSmallIcon(R.mipmap.ic_launcher);
            Notification  notify = mBuilder.build();
            // Plain assignment overwrites whatever flags build() set, leaving only auto-cancel, so
            // the notification disappears once tapped.
            notify.flags= Notification.FLAG_AUTO_CANCEL;
            mNotificationManager.notify(notifyId, notify);
        } else if (number == 8) {
            // Number 8 sends a "messagesize" broadcast with the size in its "size" extra.
            Intent intent = new Intent();
            intent.setAction("messagesize");
            intent.putExtra("size", messageSize + "");
            context.sendBroadcast(intent);
        } else if (number == 9) {
            L.e("收到推送 来自老师的预约呼叫");
            if (MainActivity.instance != null && MainActivity.instance.isFinishing()) {
            }
        } else if (number == 20||number == 21 || number == 22) {
            // Numbers 20 to 22 notify only when no live MainActivity instance exists; otherwise
            // nothing is shown.
            if (MainActivity.instance == null || MainActivity.instance.isFinishing()) {

                int notifyId = tea_id;
                // The teacher id is passed to getIntentCourse as its data argument, so the
                // timetable's "content" extra carries that id.
                NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
                mBuilder.setContentTitle(title+"")//标题
                        .setContentText(body+"")//内容
                        .setTicker("NativeTalk")
                        .setContentIntent(getIntentCourse(context, PendingIntent.FLAG_CANCEL_CURRENT,tea_id+""))
                        .setWhen(System.currentTimeMillis())//发送的时间
                        .setPriority(Notification.PRIORITY_DEFAULT)
                        .setOngoing(false)
                        .setDefaults(Notification.DEFAULT_SOUND)
                        .setSmallIcon(R.mipmap.ic_launcher);
                Notification  notify = mBuilder.build();
                notify.flags= Notification.FLAG_AUTO_CANCEL;
                mNotificationManager.notify(notifyId, notify);
            }

        }
        }
    /**
     * 点击通知打开教师详情
     */

    private PendingIntent getDefalutIntent(Context c, int flags,String tea_id) {
        Intent i = new Intent(c, TeacherInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("id",tea_id);
        bundle.putString("title","0");
        i.putExtras(bundle);
        // The request code is the id string's hash, for example "12" gives 49 * 31 + 50 = 1569, so
        // each teacher gets its own PendingIntent, and FLAG_CANCEL_CURRENT replaces an older one
        // that has the same code.
        PendingIntent pendingIntent = PendingIntent.getActivity(c, tea_id.hashCode(), i, flags);
        return pendingIntent;
    }
    /**
     * 课程提醒
     */
    private PendingIntent  getIntentCourse(Context c, int flags,String data) {
        Intent intent_receiver = new Intent(c, TimetableActivity.class);
        // Starts the timetable in a new task, as needed when launching from outside an activity.
        intent_receiver.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        // The "id" extra is fixed at "1", and the caller's data string goes into "content".
        bundle.putString("id", "1");
        bundle.putString("content", data + "");
        intent_receiver.putExtras(bundle);
        // Hashing data gives each distinct data string its own request code, just as
        // getDefalutIntent does with the teacher id.
        PendingIntent pendingIntent = PendingIntent.getActivity(c, data.hashCode(), intent_receiver, flags);
        return pendingIntent;
    }

}
