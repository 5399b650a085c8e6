/*
 * Plain stand-in for RongCloud IM's RongIM (io.rong, not served): no IM server is reached and no
 * chat screen exists. Conversations and the messages sent in them are kept in memory on this
 * device; sending gives the message an id and time and reports it attached, then sent, on the
 * main thread. A message without target, type or content is reported as a parameter error.
 */
package io.rong.imkit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

public class RongIM {
    private static final String TAG = "RongIM";
    private static final RongIM INSTANCE = new RongIM();

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, List<Message>> messages = new HashMap<String, List<Message>>();
    private int nextId = 1;

    public static RongIM getInstance() {
        return INSTANCE;
    }

    /**
     * 打开与targetId的单聊：只在本机记下这个会话
     */
    public synchronized void startPrivateChat(Context context, String targetId, String title) {
        if (!messages.containsKey(targetId)) {
            messages.put(targetId, new ArrayList<Message>());
        }
        Log.i(TAG, "private chat " + targetId + " " + title);
    }

    public void sendMessage(final Message message, String pushContent, String pushData,
                            final IRongCallback.ISendMessageCallback callback) {
        final boolean valid = message != null && message.getTargetId() != null
                && message.getConversationType() != null && message.getContent() != null;
        if (valid) {
            synchronized (this) {
                message.setMessageId(nextId++);
                message.setSentTime(System.currentTimeMillis());
                List<Message> list = messages.get(message.getTargetId());
                if (list == null) {
                    list = new ArrayList<Message>();
                    messages.put(message.getTargetId(), list);
                }
                list.add(message);
            }
        }
        if (callback == null) {
            return;
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                if (valid) {
                    callback.onAttached(message);
                    callback.onSuccess(message);
                } else {
                    callback.onError(message, RongIMClient.ErrorCode.PARAMETER_ERROR);
                }
            }
        });
    }
}
