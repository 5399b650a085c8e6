/*
 * Shows one teacher's profile and plays the teacher's audio introduction. onCreate binds the
 * views, then posts the "num" extra as a JSON request; on success setViewData fills the text
 * fields, loads the head image and builds mediaPath from the returned sound path. The play button
 * toggles a MediaPlayer and a frame animation, with isPlayRecorde as the shared state, and onStop
 * and onDestroy stop or release both. The static instance points at the live screen between
 * onCreate and onDestroy.
 */
package com.syrerel.teenager.activity;

import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.syrerel.teenager.MediaApplication;
import com.syrerel.teenager.R;
import com.syrerel.teenager.custom.CustomCircleImage;
import com.syrerel.teenager.domain.BeLoadingToTeacherSet;
import com.syrerel.teenager.domain.TalkAboutSeeInfo;
import com.syrerel.teenager.http.XRequest;
import com.syrerel.teenager.utils.ImageUtil;
import com.syrerel.teenager.utils.L;
import com.syrerel.teenager.utils.SpDataUtils;
import com.syrerel.teenager.utils.ToastUtil;

import org.apache.http.entity.StringEntity;

public class TalkAboutSeeInfoActivity extends BaseActivityDouble {

    /**
     * Static reference to the running screen. It is set in onCreate and cleared in onDestroy only
     * when it still points at this one, so destroying an older screen does not clear a newer one.
     */
    public static TalkAboutSeeInfoActivity instance = null;

    private ImageView talkaboutseeinfoIvBack;
    private CustomCircleImage talkaboutseeinfoCciHead;
    private TextView talkaboutseeinfoTvName;
    private TextView talkaboutseeinfoTvAddress;
    private TextView talkaboutseeinfoTvUniversity;
    private RelativeLayout talkaboutseeinfoRlMidBg;
    private TextView talkaboutseeinfoTvTime;
    private ImageView talkaboutseeinfoIvMediaplay;
    private TextView talkaboutseeinfoTvScore;
    private TextView talkaboutseeinfoTvContent;

    /**
     * Frame animation taken from the play button's background; it runs while audio plays.
     */
    private AnimationDrawable anim;

    /**
     * True while playback is running; the play button uses it to choose between stopping and
     * starting.
     */
    private boolean isPlayRecorde = false;
    private MediaPlayer mPlayer = null;//播放

    /**
     * Full audio URL built in setViewData; it stays null until that reply arrives.
     */
    private String mediaPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.talkaboutseeinfo_layout);
        // Registers the screen with the application object.
        MediaApplication.getInstance().addActivity(this);
        assignViews();
        try {
            instance=this;
            // The "num" extra identifies the teacher whose profile is requested.
            String num = getIntent().getStringExtra("num");
            getResponseData(new Gson().toJson(new BeLoadingToTeacherSet(num)));
        } catch (Exception e) {

        }
    }

    private void assignViews() {
        talkaboutseeinfoIvBack = (ImageView) findViewById(R.id.talkaboutseeinfo_iv_back);
        talkaboutseeinfoCciHead = (CustomCircleImage) findViewById(R.id.talkaboutseeinfo_cci_head);
        talkaboutseeinfoTvName = (TextView) findViewById(R.id.talkaboutseeinfo_tv_name);
        talkaboutseeinfoTvAddress = (TextView) findViewById(R.id.talkaboutseeinfo_tv_address);
        talkaboutseeinfoTvUniversity = (TextView) findViewById(R.id.talkaboutseeinfo_tv_university);
        talkaboutseeinfoRlMidBg = (RelativeLayout) findViewById(R.id.talkaboutseeinfo_rl_mid_bg);
        talkaboutseeinfoTvTime = (TextView) findViewById(R.id.talkaboutseeinfo_tv_time);
        talkaboutseeinfoIvMediaplay = (ImageView) findViewById(R.id.talkaboutseeinfo_iv_mediaplay);
        talkaboutseeinfoTvScore = (TextView) findViewById(R.id.talkaboutseeinfo_tv_score);
        talkaboutseeinfoTvContent = (TextView) findViewById(R.id.talkaboutseeinfo_tv_content);

        // The cast requires the play button's background in the layout to be an AnimationDrawable.
        anim = (AnimationDrawable) talkaboutseeinfoIvMediaplay.getBackground();

        talkaboutseeinfoIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        talkaboutseeinfoIvMediaplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap while playing stops the audio and the animation and resets the button
                // background; the player itself is released only on the next start or in
                // onDestroy.
                if (isPlayRecorde) {
                    try {
                        isPlayRecorde = false;
                        mPlayer.stop();
                        anim.stop();
                        talkaboutseeinfoIvMediaplay.setBackgroundResource(R.drawable.yuyinplay_animation);
                    } catch(Exception e) {

                    }
                } else {
                    try {
                        // Each start releases the previous player and builds a new one, so only
                        // one MediaPlayer holds native resources at a time.
                        if (mPlayer != null) mPlayer.release();
                        mPlayer = new MediaPlayer();
                        mPlayer.reset();
                        mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        mPlayer.setDataSource(mediaPath);
                        // prepare() blocks until the source is ready. Playback, the animation and
                        // the flag are started from the prepared callback, not directly after this
                        // call.
                        mPlayer.prepare();
                        mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {//添加准备好的监听
                            @Override
                            public void onPrepared(MediaPlayer mp) {// 当流媒体准备播放时回调该方法

                                mPlayer.start();//播放
                                anim.start();
                                isPlayRecorde = true;

                            }
                        });
                        // When the clip ends, the player, animation, background and flag are all
                        // reset, so the next tap starts playback again.
                        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            //播放完毕了，再次设置播放按钮的背景图，并停止动画
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                mPlayer.stop();
                                anim.stop();
                                talkaboutseeinfoIvMediaplay.setBackgroundResource(R.drawable.yuyinplay_animation);
                                isPlayRecorde = false;
                            }
                        });
                    } catch (Exception e) {

                    }
                }
            }
        });
    }

    private void setViewData(String data) {
        TalkAboutSeeInfo r = new Gson().fromJson(data, TalkAboutSeeInfo.class);

        // The response is parsed a second time here, from the same raw JSON already checked in
        // getResponseData.
        String picUri = r.getObj().getTeacher().getTea_head_portrait();
        ImageUtil.getInstance().loadImage(this, picUri, talkaboutseeinfoCciHead);

        String mPath = r.getObj().getTeacher().getTea_sound_synopsis();
        // The separator is added only when the path lacks a leading slash: both "/a.mp3" and
        // "a.mp3" become the host followed by "/a.mp3".
        if (mPath != null && mPath.startsWith("/")) {
            mediaPath = "http://files.example" + mPath;
        } else {
            mediaPath = "http://files.example/" + mPath;
        }

        talkaboutseeinfoTvName.setText("" + r.getObj().getTeacher().getTea_name());
        talkaboutseeinfoTvAddress.setText("" + r.getObj().getTeacher().getCountry());
        talkaboutseeinfoTvUniversity.setText("" + r.getObj().getTeacher().getUniversity());
        // The total is shown with an "M" suffix, so 30 becomes "30M".
        talkaboutseeinfoTvTime.setText(r.getObj().getTeacher().getTea_total_times() + "M");
        talkaboutseeinfoTvScore.setText("" + changeStyle("" + r.getObj().getTeacher().getTea_score()));
        talkaboutseeinfoTvContent.setText("" + r.getObj().getTeacher().getTea_synopsis());
    }

    /**
     * Pads a one-character score with ".0" so whole scores match decimal ones: "4" becomes "4.0",
     * while "4.5" and "10" are returned unchanged.
     */
    private String changeStyle(String score) {
        String score_rel = "";
        if (score.length() < 2) {
            score_rel = score + ".0";
        } else {
            score_rel = "" + score;
        }
        return score_rel;
    }

    private void getResponseData(String json) {
        String param = json;
        try {
            RequestParams params = new RequestParams();
            params.setBodyEntity(new StringEntity(param, "UTF-8"));
            params.setContentType("application/json;charset=utf-8");
            String url = "http://api.example/app/2/token/study/teacher";
            XRequest.getInstence().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
                @Override
                public void onLoading(long total, long current, boolean isUploading) {

                }

                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    L.e("通过tea_id获取教师信息" + responseInfo.result);
                    try {
                        TalkAboutSeeInfo r = new Gson().fromJson(responseInfo.result, TalkAboutSeeInfo.class);
                        // Mark "0" fills the screen. Marks "100" and "101" clear the stored token
                        // and send the user to the login screen, and any other mark shows the
                        // server's tip text.
                        if(r.getMark().equals("0")) {
                            setViewData(responseInfo.result);
                        } else if(r.getMark().equals("100") || r.getMark().equals("101")) {
                            SpDataUtils.writeToken("");
                            startIntent(TalkAboutSeeInfoActivity.this, LoginActivity.class);
                        } else {
                            ToastUtil.showToast(""+r.getTip());
                        }
                    } catch(Exception e) {

                    }
                }

                @Override
                public void onFailure(HttpException error, String msg) {
                    ToastUtil.showToast(getResources().getString(R.string.server_error));
                }
            });
        }catch (Exception e) {

        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Ends the analytics session together with the stop.
        FlurryAgent.onEndSession(this);
        try{
            if(anim!=null){
                anim.stop();
            }
            if(mPlayer.isPlaying()){
                mPlayer.stop();
            }
            // Reset so the next tap takes the start branch and builds a fresh player.
            isPlayRecorde=false;
        }catch (Exception e){
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) instance = null;
        try{
            if(anim!=null){
                anim.stop();
                anim=null;
            }
            // Releasing and nulling the player frees its native resources; the surrounding catch
            // keeps teardown from throwing.
            if(mPlayer!=null){
                if(mPlayer.isPlaying()) mPlayer.stop();
                mPlayer.release();
                mPlayer=null;
            }
        }catch (Exception e){
        }
    }
}
