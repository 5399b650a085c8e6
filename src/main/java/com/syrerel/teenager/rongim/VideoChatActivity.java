/*
 * Runs a one-to-one video classroom. onCreate reads a JSON classroom description from the intent,
 * fills in the teacher and student names and avatars, and builds a video fragment and a chat-room
 * conversation fragment, showing the video one first. It then asks for microphone and then camera
 * permission; only when both are granted does it create the Agora RtcEngine, enable video, attach
 * the local preview and join a channel derived from the room id. Engine callbacks are moved onto
 * the UI thread to attach or clear the remote view and update the connection label. The remote
 * view can be dragged, and onDestroy stops the timer, ends the TcpClientManager loop and leaves
 * the channel.
 */
package com.syrerel.teenager.rongim;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.syrerel.teenager.R;
import com.syrerel.teenager.bean.BaseResult;
import com.syrerel.teenager.bean.IntoClassRoom;
import com.syrerel.teenager.bean.leaveChannel;
import com.syrerel.teenager.custom.CustomCircleImage;
import com.syrerel.teenager.http.Http;
import com.syrerel.teenager.utils.ImageUtil;
import com.syrerel.teenager.utils.L;
import com.syrerel.teenager.utils.ToastUtil;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：直播视频通话Activity
 */
public class VideoChatActivity extends FragmentActivity implements View.OnTouchListener, View.OnClickListener {
    private LinearLayout lv_btns;
    private FrameLayout local_video;
    private FrameLayout remote_video;
    private FragmentManager fm;
    /**
     * The fragment now shown in view_content; selectFragment hides it before showing the other
     * one, so it must always match what is on screen.
     */
    Fragment currentFragment;
    private VideoChatFragment videoChatFragment;
    private Fragment newconversationFragment;
    private FrameLayout container1;
    private SurfaceView localurfaceView;
    private List<IntoClassRoom.ObjBean.CourseInfoBean.PptsBean> ppts;
    private Context context;
    private RelativeLayout view_content;

    private CustomCircleImage talkaboutIvTeacherHeader;
    private CustomCircleImage talkaboutIvStudentHeader;
    private TextView talkaboutIvTeacherName;
    private TextView talkaboutTvStudentName;
    private ImageView talkaboutIvConnected;
    private TextView talkaboutTvConnected;
    private Chronometer talkaboutTvTime;
    /**
     * Screen size captured in onCreate; onTouch uses it to keep the dragged remote view inside the
     * screen.
     */
    private int heightPixels;
    private int widthPixels;
    /**
     * Raw screen coordinates of the last touch event, so each move step shifts the view only by
     * the distance since the previous event.
     */
    private int lastX;
    private int lastY;
    private int studentId;
    private int teacherId;
    /**
     * Taken from the classroom JSON; it names the Agora channel, the chat-room target id and the
     * leave-room request, so initData must set it before any of those run.
     */
    private int roomId;
    /**
     * Kept in a field so the dialog's cancel button can dismiss the dialog it belongs to.
     */
    private AlertDialog alert = null;
    private AlertDialog.Builder builder = null;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_chat_activity);
        ButterKnife.bind(this);
        this.context = this;
        initView();
        // The screen metrics are read after initView but before any touch can arrive, so onTouch
        // always has a bound to clamp against.
        WindowManager manager = getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(outMetrics);
        widthPixels = outMetrics.widthPixels;
        heightPixels = outMetrics.heightPixels;
        // The launching intent must carry the classroom JSON under "classRoomInfo"; if that string
        // is null, initData skips all setup and only the chronometer runs.
        String ClassRoomInfo = getIntent().getExtras().getString("classRoomInfo");
        initData(ClassRoomInfo);
        // The call timer starts here, whether or not the call has connected, and onDestroy stops
        // it.
        talkaboutTvTime.start();
    }

    //初始化控件view
    private void initView() {
        talkaboutIvTeacherHeader = (CustomCircleImage) findViewById(R.id.talkabout_iv_teacher_header);
        talkaboutIvTeacherName = (TextView) findViewById(R.id.talkabout_iv_teacher_name);
        talkaboutIvStudentHeader = (CustomCircleImage) findViewById(R.id.talkabout_iv_student_header);
        talkaboutTvStudentName = (TextView) findViewById(R.id.talkabout_tv_student_name);
        talkaboutIvConnected = (ImageView) findViewById(R.id.talkabout_iv_connected);
        talkaboutTvConnected = (TextView) findViewById(R.id.talkabout_tv_connected);
        talkaboutTvTime = (Chronometer) findViewById(R.id.talkabout_tv_time);

        view_content = (RelativeLayout) findViewById(R.id.view_content);
        remote_video = (FrameLayout) findViewById(R.id.remote_video_view_container);
        local_video = (FrameLayout) findViewById(R.id.local_video_view_container);
        lv_btns = (LinearLayout) findViewById(R.id.lv_btns);

        // The remote container gets both listeners; onTouch's return value decides whether the
        // click reaches onClick.
        remote_video.setOnClickListener(this);
        remote_video.setOnTouchListener(this);

    }


    /**
     * Filled in initData with the video fragment first and the chat fragment second.
     */
    List<Fragment> fragments;

    //初始化数据
    private void initData(String classRoomInfo) {
        if (classRoomInfo != null) {
            Gson gson = new Gson();
            // Gson maps the JSON onto IntoClassRoom; the getObj() chains below assume the room,
            // teacher and student objects are all present.
            IntoClassRoom intoClassRoomInfo = gson.fromJson(classRoomInfo, IntoClassRoom.class);
            roomId = intoClassRoomInfo.getObj().getRoom().getRoomId();

            IntoClassRoom.ObjBean.TeacherBean teacher = intoClassRoomInfo.getObj().getTeacher();
            String teacherName = teacher.getName();
            teacherId = teacher.getTeacherId();
            talkaboutIvTeacherName.setText(teacherName);

            IntoClassRoom.ObjBean.StudentBean student = intoClassRoomInfo.getObj().getStudent();
            String studentName = student.getName();
            studentId = student.getStudentId();
            talkaboutTvStudentName.setText(studentName);

            ImageUtil.getInstance().loadImage(context, teacher.getAvatarUrl(), talkaboutIvTeacherHeader);
            ImageUtil.getInstance().loadImage(context, student.getAvatarUrl(), talkaboutIvStudentHeader);

            // Any exception from fragment setup or engine start is only printed, so the activity
            // stays open without video if this block fails.
            try {
                fragments = new ArrayList<>();
                videoChatFragment = new VideoChatFragment();
                Bundle bundle = new Bundle();
                bundle.putString("data", classRoomInfo);
                videoChatFragment.setArguments(bundle);
                fragments.add(videoChatFragment);
                // iniConversationFragment reads the roomId field set above, not its argument, and
                // caches the fragment in conversationFragment, so both fields end up holding the
                // same object.
                newconversationFragment = iniConversationFragment(roomId);
                fragments.add(conversationFragment);
                fm = getSupportFragmentManager();
                // The tag "videoChatFragment" is the one selectFragment looks up later to decide
                // between show and add.
                fm.beginTransaction()
                        .replace(R.id.view_content, videoChatFragment, "videoChatFragment")
                        .commit();
                currentFragment = videoChatFragment;
                // The && means the camera is checked only once audio is already granted; if either
                // check fails, a request goes out and the engine start waits for
                // onRequestPermissionsResult.
                if (checkSelfPermission(Manifest.permission.RECORD_AUDIO, PERMISSION_REQ_ID_RECORD_AUDIO) && checkSelfPermission(Manifest.permission.CAMERA, PERMISSION_REQ_ID_CAMERA)) {
                    initAgoraEngineAndJoinChannel();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    private NewConversationFragment conversationFragment = null;

    public Fragment iniConversationFragment(int id) {
        Fragment fragment;
        if (conversationFragment == null) {
            String mTargetId = String.valueOf(roomId);
            fragment = new NewConversationFragment();
            Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                    .appendPath("conversation").appendPath("chatroom")
                    .appendQueryParameter("targetId", mTargetId).build();
            ((NewConversationFragment) fragment).setUri(uri);
            conversationFragment = (NewConversationFragment) fragment;
        } else {
            fragment = conversationFragment;
        }

        return fragment;

    }


    /**
     * Returns true only when the permission is already granted. Otherwise it starts an
     * asynchronous request and returns false, and the answer comes back in
     * onRequestPermissionsResult under the given requestCode.
     */
    public boolean checkSelfPermission(String permission, int requestCode) {
        boolean res = false;
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
        } else {
            res = true;
        }
        return res;
    }

    /**
     * Each step after the first calls mRtcEngine, so the engine must be created first, and the
     * local view and profile are set before joining.
     */
    private void initAgoraEngineAndJoinChannel() {
        initializeAgoraEngine(); // Tutorial Step 1
        if (mRtcEngine == null) {
            return;
        }
        setupVideoProfile(); // Tutorial Step 2
        setupLocalVideo(); // Tutorial Step 3
        joinChannel(); // Tutorial Step 4

    }

    /**
     * Attaches at most one remote view: if the container already has a child, it returns at once,
     * so repeated decode events add no duplicate. onUserOffline empties the container so
     * a later user can be attached.
     */
    private void setupRemoteVideo(int uid) {
        FrameLayout container = (FrameLayout) findViewById(R.id.remote_video_view_container);

        if (container.getChildCount() >= 1) {
            return;
        }

        SurfaceView surfaceView = RtcEngine.CreateRendererView(getBaseContext());
        // A media-overlay SurfaceView draws above the window's other SurfaceViews, keeping the
        // remote picture visible over the local preview.
        surfaceView.setZOrderMediaOverlay(true);
        container.addView(surfaceView);
        surfaceView.invalidate();
        // RENDER_MODE_HIDDEN scales the video to fill the view and crops whatever overflows; the
        // uid ties this canvas to that remote user's stream.
        mRtcEngine.setupRemoteVideo(new VideoCanvas(surfaceView, VideoCanvas.RENDER_MODE_HIDDEN, uid));
        surfaceView.setTag(uid);
    }

    private void joinChannel() {
        // The channel name is a fixed prefix plus roomId, so both sides of the same room meet in
        // one channel; for example, roomId 57 ends in "_57". With uid 0 the engine picks the local
        // user id, and no token is passed.
        mRtcEngine.joinChannel(null, "syrerel_teenager_" + roomId, null, 0);
    }


    private void setupLocalVideo() {
        container1 = (FrameLayout) findViewById(R.id.local_video_view_container);
        localurfaceView = RtcEngine.CreateRendererView(getBaseContext());
        container1.addView(localurfaceView);
        // A canvas uid of 0 refers to the local user, so this view shows the camera preview.
        mRtcEngine.setupLocalVideo(new VideoCanvas(localurfaceView, VideoCanvas.RENDER_MODE_HIDDEN, 0));
    }


    private void setupVideoProfile() {
        // Video must be enabled on the engine before the profile and canvases take effect.
        mRtcEngine.enableVideo();
        //设置视频画质 ： 帧率   是否使用旋转模式
        mRtcEngine.setVideoProfile(30, false);
    }


    /**
     * Stays null until initializeAgoraEngine succeeds; leaveChannel checks for null, but the other
     * engine calls do not.
     */
    private RtcEngine mRtcEngine;

    private void initializeAgoraEngine() {
        //初始化视频引擎。
        try {
            // The app id comes from a string resource, and mRtcEventHandler receives all engine
            // events; if create throws, the error is printed and mRtcEngine stays null.
            mRtcEngine = RtcEngine.create(getApplicationContext(), getString(R.string.agora_app_id), mRtcEventHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The engine calls these methods off the UI thread, so each one posts its view changes through
     * runOnUiThread.
     */
    private final IRtcEngineEventHandler mRtcEventHandler = new IRtcEngineEventHandler() {
        @Override
        public void onFirstRemoteVideoDecoded(final int uid, int width, int height, int elapsed) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setupRemoteVideo(uid);
                    ToastUtil.showToast("对方已经进入教室");
                    talkaboutIvConnected.setImageResource(R.drawable.connected_pic);
                    talkaboutTvConnected.setText("已连接");
                }
            });
        }

        @Override
        public void onRejoinChannelSuccess(String channel, final int uid, int elapsed) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (remote_video.getChildCount() >= 1) {
                        talkaboutIvConnected.setImageResource(R.drawable.connected_pic);
                        talkaboutTvConnected.setText("已连接");
                    }
                }
            });
        }

        @Override
        public void onUserOffline(int uid, int reason) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    remote_video.removeAllViews();
                    talkaboutIvConnected.setImageResource(R.drawable.disconnected_pic);
                    talkaboutTvConnected.setText("对方退出教室");
                }
            });
        }
    };
    /**
     * The two request codes are 22 and 23; they must differ so onRequestPermissionsResult can tell
     * which request is answering.
     */
    private static final int PERMISSION_REQ_ID_RECORD_AUDIO = 22;
    private static final int PERMISSION_REQ_ID_CAMERA = PERMISSION_REQ_ID_RECORD_AUDIO + 1;

    /**
     * Chains the requests: once audio is granted, camera is checked next, and once camera is
     * granted, the engine starts. A denial of either finishes the activity, and an empty
     * grantResults array, as from a cancelled request, counts as a denial.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQ_ID_RECORD_AUDIO: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (checkSelfPermission(Manifest.permission.CAMERA, PERMISSION_REQ_ID_CAMERA)) {
                        initAgoraEngineAndJoinChannel();
                    }
                } else {
                    finish();
                }
                break;
            }
            case PERMISSION_REQ_ID_CAMERA: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    initAgoraEngineAndJoinChannel();
                } else {
                    finish();
                }
                break;
            }
        }
    }

    /**
     * The null check covers the case where the engine was never created, such as when permission
     * was denied.
     */
    private void leaveChannel() {
        if (mRtcEngine != null) {
            mRtcEngine.leaveChannel();
        }
    }

    /**
     * Hides the local preview and the button row; tapping the remote view brings both back through
     * onClick.
     */
    public void tuichuquanping(View v) {
        local_video.setVisibility(View.GONE);
        lv_btns.setVisibility(View.GONE);
    }

    /**
     * This uses mRtcEngine directly, so it needs the engine to exist first.
     */
    public void onSwitchCameraClicked(View view) {
        mRtcEngine.switchCamera();
    }

    /**
     * The value onTouch returns: true consumes the event and keeps the click from firing.
     */
    boolean isclick;
    private long startTime = 0;
    private long endTime = 0;

    /**
     * Drags the remote container with the finger and decides whether a release counts as a click.
     * On UP, only the press time matters: a press of 80 ms returns false, so the view's own
     * handling sees UP and onClick runs, while a press of 300 ms returns true and no click fires.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        switch (v.getId()) {
            case R.id.remote_video_view_container:

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        isclick = false;//重置
                        lastX = (int) event.getRawX();// 获取触摸事件触摸位置的原始X坐标
                        lastY = (int) event.getRawY();
                        startTime = System.currentTimeMillis();
                        System.out.println("执行顺序down");
                        break;
                    case MotionEvent.ACTION_UP:
                        endTime = System.currentTimeMillis();
                        // 0.1 * 1000L is a 100 ms threshold between a tap and a long press.
                        if ((endTime - startTime) > 0.1 * 1000L) {
                            isclick = true;
                        } else {
                            isclick = false;
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        isclick = true;
                        // The offsets are measured from the previous event, not from the first
                        // DOWN, because lastX and lastY are updated after every move.
                        int dx = (int) event.getRawX() - lastX;
                        int dy = (int) event.getRawY() - lastY;

                        int l = v.getLeft() + dx;
                        int b = v.getBottom() + dy;
                        int r = v.getRight() + dx;
                        int t = v.getTop() + dy;
                        // 下面判断移动是否超出屏幕
                        if (l < 0) {
                            l = 0;
                            r = l + v.getWidth();
                        }
                        if (t < 0) {
                            t = 0;
                            b = t + v.getHeight();
                        }
                        // Clamps the edges in turn. For example, with a screen 1080 wide, a view
                        // 300 wide and a new left of 900, the right edge would be 1200, so it
                        // becomes 1080 and the left edge 780.
                        if (r > widthPixels) {
                            r = widthPixels;
                            l = r - v.getWidth();
                        }
                        if (b > heightPixels) {
                            b = heightPixels;
                            t = b - v.getHeight();
                        }

                        // layout() moves the view without changing its layout params, so a later
                        // layout pass of the parent can put it back where it started.
                        v.layout(l, t, r, b);
                        lastX = (int) event.getRawX();
                        lastY = (int) event.getRawY();

                        v.postInvalidate();

                        break;
                }
        }
        // On DOWN this is always false, so the view still gets the press, while every MOVE returns
        // true and is consumed.
        return isclick;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.remote_video_view_container:
                // Undoes tuichuquanping by showing the local preview and buttons again.
                if (local_video.getVisibility() != View.VISIBLE) {
                    local_video.setVisibility(View.VISIBLE);
                    lv_btns.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Clearing TcpClientManager.isInRoom makes any running reconnect loop close its channel and
     * exit at its next five-second wake-up; the Agora channel is left before the superclass
     * finishes teardown.
     */
    @Override
    protected void onDestroy() {
        talkaboutTvTime.stop();
        TcpClientManager.isInRoom = false;
        leaveChannel();
        if (mRtcEngine != null) {
            RtcEngine.destroy();
            mRtcEngine = null;
        }
        super.onDestroy();
    }

    //聊天界面和课程列表界面的切换
    public void selectFragment(int position) {
        switch (position) {
            case 0:
                if (videoChatFragment != null && fm.findFragmentByTag("videoChatFragment") != null) {
                    fm.beginTransaction().hide(currentFragment).show(videoChatFragment).commit();
                } else {
                    // This fallback adds the video fragment under the tag "courseIndexFragment",
                    // which is not the tag checked above.
                    fm.beginTransaction().hide(currentFragment).add(R.id.view_content, videoChatFragment, "courseIndexFragment").commit();
                }
                currentFragment = videoChatFragment;
                break;
            case 1:
                if (newconversationFragment != null && fm.findFragmentByTag("newconversationFragment") != null) {
                    fm.beginTransaction().hide(currentFragment).show(newconversationFragment).commit();
                } else {
                    // On the first switch to chat, the fragment is added under its tag; later
                    // switches find it and only show it again.
                    fm.beginTransaction().hide(currentFragment).add(R.id.view_content, newconversationFragment, "newconversationFragment").commit();
                }
                currentFragment = newconversationFragment;
                break;
        }
    }

    /**
     * 监听回退键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back from the chat view returns to the video view and returns false instead of
            // passing the key on to the superclass.
            if (currentFragment == newconversationFragment) {
                selectFragment(0);
                return false;
            } else {
                // A fresh dialog is built on every back press, so alert always refers to the
                // dialog now on screen.
                alert = null;
                builder = new AlertDialog.Builder(context);
                alert = builder.setTitle("是否退出房间？").setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        alert.dismiss();
                    }
                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The leave request is sent and the activity finishes at once without
                        // waiting for the reply; onDestroy then leaves the Agora channel.
                        getLeaveClassRoom();
                        VideoChatActivity.this.finish();
                    }
                }).create();
                alert.show();
                // the dialog decides whether to leave, so the back key is consumed here
                return true;
            }
        }
        // Every key other than back keeps its default handling.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Builds a JSON body from the room id and a fixed reason text, then passes the url, body and
     * leaveCallBack to Http.getResponseData.
     */
    private void getLeaveClassRoom() {
        String url = "http://api.teenager.example/v4.3.1/student/appointment/token/leaveClassRoom";
        String param = new Gson().toJson(new leaveChannel(roomId, "点击返回按钮"));
        Http.getResponseData(url, param, new leaveCallBack());
    }

    /**
     * Only logs the outcome: the reply is parsed as BaseResult, and a mark of "0" is logged as
     * success. Other marks and failures are logged too, with no retry, since the activity has
     * already finished.
     */
    class leaveCallBack extends RequestCallBack<String> {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            L.e("leaveChannel Success" + responseInfo.result);
            BaseResult baseResult = new Gson().fromJson(responseInfo.result, BaseResult.class);
            if (baseResult.getMark().equals("0")) {
                L.e("leaveChannel Success");
            }
        }

        @Override
        public void onFailure(HttpException e, String s) {
            L.e("leaveChannel Failure");
        }
    }
}
