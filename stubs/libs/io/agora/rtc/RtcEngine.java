/*
 * Plain stand-in for Agora RTC's RtcEngine (io.agora, a device and renderer, not served): it lets
 * the classroom code run without camera, microphone or media server. Renderer views are plain
 * SurfaceViews that show nothing; joining a channel picks the local uid (when 0 is passed) and
 * reports onJoinChannelSuccess on the engine's own thread. No remote user ever joins, so the
 * remote-video events never come.
 */
package io.agora.rtc;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceView;

import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import io.agora.rtc.video.VideoCanvas;

public class RtcEngine {
    private static final String TAG = "RtcEngine";

    private final IRtcEngineEventHandler handler;
    private static final ExecutorService EVENTS = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "RtcEngine-events");
            thread.setDaemon(true);
            return thread;
        }
    });

    private String channel;
    private boolean videoEnabled;
    private boolean frontCamera = true;
    private VideoCanvas localCanvas;
    private VideoCanvas remoteCanvas;

    private RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    public static RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) {
        if (context == null || TextUtils.isEmpty(appId)) {
            throw new IllegalArgumentException("context and app id are required");
        }
        return new RtcEngine(handler);
    }

    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    public int enableVideo() {
        videoEnabled = true;
        return 0;
    }

    /**
     * Only logs the profile, unlike Agora's engine, which applies the chosen resolution and frame
     * rate to the video it sends.
     */
    public int setVideoProfile(int profile, boolean swapWidthAndHeight) {
        Log.i(TAG, "video profile " + profile + (videoEnabled ? "" : " (video off)"));
        return 0;
    }

    /**
     * Only keeps the canvas, unlike Agora's engine, which renders the local camera into
     * canvas.view.
     */
    public int setupLocalVideo(VideoCanvas canvas) {
        localCanvas = canvas;
        return 0;
    }

    public int setupRemoteVideo(VideoCanvas canvas) {
        remoteCanvas = canvas;
        return 0;
    }

    /**
     * 加入频道：uid为0时由引擎选一个本地uid，结果在引擎线程上报给onJoinChannelSuccess
     */
    public synchronized int joinChannel(String token, final String channelName, String optionalInfo, int uid) {
        if (TextUtils.isEmpty(channelName)) {
            return -1;
        }
        if (channel != null) {
            return -1;
        }
        channel = channelName;
        final int localUid = uid != 0 ? uid : new Random().nextInt(Integer.MAX_VALUE - 1) + 1;
        final long start = SystemClock.elapsedRealtime();
        EVENTS.execute(new Runnable() {
            @Override
            public void run() {
                if (handler != null) {
                    handler.onJoinChannelSuccess(channelName, localUid,
                            (int) (SystemClock.elapsedRealtime() - start));
                }
            }
        });
        return 0;
    }

    public synchronized int leaveChannel() {
        channel = null;
        remoteCanvas = null;
        return 0;
    }

    /** 释放引擎：替身不占设备，无事可做 */
    public static void destroy() {
    }

    /**
     * Only flips a flag, unlike Agora's engine, which switches between the front and rear camera.
     */
    public int switchCamera() {
        frontCamera = !frontCamera;
        return 0;
    }
}
