/*
 * Streams a remote video into a SurfaceView, with a play overlay, a pause/play toggle, a seek bar
 * and time labels, and a landscape/portrait switch. The video URL is built in onCreate from the
 * "num" intent extra. A MediaPlayer is created each time the surface is created and released when
 * it is destroyed; playMedia also rebuilds it on the first tap of the overlay. The flags
 * isPlaying, firstPlay and isAllScreen are shared by the click, key and lifecycle handlers and
 * decide which branch each takes, while the runnable r polls the position every 300 ms to drive
 * the labels and seek bar.
 */
package com.syrerel.teenager.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceHolder.Callback;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.umeng.analytics.MobclickAgent;
import com.syrerel.teenager.MediaApplication;
import com.syrerel.teenager.R;
import com.syrerel.teenager.utils.L;

public class MediaPlayingActivity extends BaseActivity implements OnClickListener{
	private SurfaceView mediaplaySvMedia;
	private ImageView mediaplayIvMediaplay;
	private ImageView mediaplayIvPause;
	private TextView mediaplay_tv_currenttime;
	private TextView mediaplay_tv_endtime;
	private SeekBar mediaplaySbCurrent;
	private ImageView mediaplayIvAllscreen;
	private LinearLayout mediaplayLlBg;
	private SurfaceHolder mSurHolder;
	private String filePath;
	private MediaPlayer mediaPlayer;
	private Context mContext;
	/**
	 * Set in onCreate and cleared in onDestroy, so it points at a live screen only between those
	 * two calls.
	 */
	public static  MediaPlayingActivity instance = null;
	/**
	 * Last polled position in milliseconds; surfaceCreated seeks to it, so a recreated surface
	 * resumes near where playback was.
	 */
	private int currentTimes = 0;
	private int maxTimes = 0;
	private boolean isPlaying = false;
	/**
	 * Stays true until a prepared callback runs; while true, the overlay button goes through
	 * playMedia instead of just resuming.
	 */
	private boolean firstPlay = true;
	private boolean isAllScreen = false;
	private final String mPageName = "MediaPlayingActivity";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.mediaplaying_layout);
		MediaApplication.getInstance().addActivity(this);
		this.setFinishOnTouchOutside(false);
		try {
			assignViews();
			instance = MediaPlayingActivity.this;
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			String path = getIntent().getStringExtra("num");
			// A path that already starts with "/" is appended as is, otherwise a "/" is inserted,
			// so "v/a.mp4" and "/v/a.mp4" give the same URL. An empty or missing extra throws
			// here, and the catch then skips the rest of the setup, including the surface
			// callback.
			if (path.substring(0, 1).equals("/")) {
				this.filePath = "http://" + "media.student.example" + path;
			} else {
				this.filePath = "http://" + "media.student.example" + "/" + path;
			}
			mContext = MediaPlayingActivity.this;
			MobclickAgent.setDebugMode( true );	
			mSurHolder = mediaplaySvMedia.getHolder();
			mediaplaySvMedia.getHolder().addCallback(new Callback() {
				@Override
				public void surfaceDestroyed(SurfaceHolder holder) {
					L.e("视频页面销毁");
					try {
						if(mediaPlayer!=null){
							mediaPlayer.stop();
							mediaPlayer.release();
							mediaPlayer=null;
						}
					} catch (Exception e) {
					}
				}
				@Override
				public void surfaceCreated(SurfaceHolder holder) {
					L.e("画面创建");
					mediaplayIvMediaplay.setClickable(true);
					mediaplayIvPause.setClickable(true);
					try {
						// A new player is made on every surface creation and prepared
						// asynchronously, so the UI thread does not wait on the network.
						mediaPlayer = new MediaPlayer();
						mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
						mediaPlayer.setDisplay(mSurHolder);
						mediaPlayer.setDataSource(filePath);
						mediaPlayer.prepareAsync();
						mediaPlayer
						.setOnPreparedListener(new OnPreparedListener() {
							public void onPrepared(MediaPlayer mp) {
								mp.start();
								mediaplayIvMediaplay
								.setVisibility(View.VISIBLE);
								// Seeking after start resumes at the last polled position, which
								// is 0 on the first creation.
								mp.seekTo(currentTimes);
								isPlaying = true;
								// Starts the polling loop in r, which keeps the time label and
								// seek bar in step.
								if(isPlaying){
									handler.post(r);
								}
								firstPlay = false;
								mediaplayIvMediaplay
								.setVisibility(View.GONE);
								mediaplayIvPause
								.setImageResource(R.drawable.mediaplay_pause_pic);
								// The seek bar max is the duration in milliseconds, so setProgress
								// can take positions from getCurrentPosition directly.
								maxTimes = mediaPlayer.getDuration();
								L.e("视频总时长"+maxTimes);
								mediaplay_tv_endtime
								.setText(getMinSec(maxTimes));
								mediaplaySbCurrent.setMax(mediaPlayer
										.getDuration());
							}
						});
						mediaPlayer
						.setOnCompletionListener(new OnCompletionListener() {
							@Override
							public void onCompletion(MediaPlayer mp) {
								L.e("播放完毕");
								// The screen closes when the video ends, and the polling loop is
								// removed so it does not keep running.
								finish();
								handler.removeCallbacks(r);
							}
						});
					} catch (Exception e) {
					}
				}
				@Override
				public void surfaceChanged(SurfaceHolder holder, int format,
						int width, int height) {
					L.e(width+"画面改变"+height);
				}
			});
		} catch (Exception e) {
		}
	}

	/**
	 * Reads the position and reposts itself every 300 ms. The loop ends only through
	 * removeCallbacks or when getCurrentPosition throws, for example once the player is nulled,
	 * because the catch then skips the repost.
	 */
	Runnable r = new Runnable() {
		@Override
		public void run() {
			try {
				currentTimes = mediaPlayer.getCurrentPosition();
				L.e("当前播放时间"+currentTimes);
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						mediaplay_tv_currenttime
						.setText(getMinSec(currentTimes));
						mediaplaySbCurrent.setProgress(currentTimes);
					}
				});
				handler.postDelayed(r, 300);
			} catch (Exception e) {
			}
		}
	};


	/**
	 * A message whose what is 1 stops the polling loop; every other code is ignored.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				handler.removeCallbacks(r);
				break;

			default:
				break;
			}
		}
	};



	private void assignViews() {
		mediaplayLlBg = (LinearLayout) findViewById(R.id.mediaplay_ll_bg);
		mediaplaySvMedia = (SurfaceView) findViewById(R.id.mediaplay_sv_media);
		mediaplayIvMediaplay = (ImageView) findViewById(R.id.mediaplay_iv_mediaplay);
		mediaplayIvAllscreen = (ImageView) findViewById(R.id.mediaplay_iv_allscreen);
		mediaplayIvPause = (ImageView) findViewById(R.id.mediaplay_iv_pause);
		mediaplay_tv_currenttime = (TextView) findViewById(R.id.mediaplay_tv_currenttime);
		mediaplay_tv_endtime = (TextView) findViewById(R.id.mediaplay_tv_endtime);
		mediaplaySbCurrent = (SeekBar) findViewById(R.id.mediaplay_sb_current);
		mediaplaySvMedia.setOnClickListener(this);
		mediaplayIvMediaplay.setOnClickListener(this);
		mediaplayIvAllscreen.setOnClickListener(this);
		mediaplayIvPause.setOnClickListener(this);
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Tapping the video only pauses it, and only while it is actually playing; resuming goes
		// through the buttons.
		case R.id.mediaplay_sv_media:
			if(isPlaying&&mediaPlayer!=null&&mediaPlayer.isPlaying()){
				mediaplayIvPause.setImageResource(R.drawable.mediaplay_play_pic);
				mediaPlayer.pause();
				mediaplayIvMediaplay.setVisibility(View.VISIBLE);
				isPlaying = false;	
			}
			break;
		case R.id.mediaplay_iv_mediaplay:
			// Before any prepare has finished, the overlay starts a fresh load and logs an
			// analytics event; after that it only resumes a paused player.
			if(firstPlay){
				FlurryAgent.logEvent("play_media");
				playMedia();
			}else{
				if(!isPlaying){
					mediaplayIvMediaplay.setVisibility(View.GONE);
					mediaplayIvPause.setImageResource(R.drawable.mediaplay_pause_pic);
					isPlaying = true;
					mediaPlayer.start();
				}
			}
			break;
		case R.id.mediaplay_iv_pause:
			// The pause button toggles between pause and resume using isPlaying, and swaps its
			// icon and the overlay to match.
			if(isPlaying){
				mediaplayIvPause.setImageResource(R.drawable.mediaplay_play_pic);
				mediaPlayer.pause();
				mediaplayIvMediaplay.setVisibility(View.VISIBLE);
				isPlaying = false;
			}else{
				mediaplayIvMediaplay.setVisibility(View.GONE);
				mediaplayIvPause.setImageResource(R.drawable.mediaplay_pause_pic);
				isPlaying = true;
				mediaPlayer.start();
			}
			break;
		case R.id.mediaplay_iv_allscreen:
			// Chooses the direction from the requested orientation, so the first tap in any state
			// other than landscape goes to landscape.
			if(getRequestedOrientation()!= ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
				changgeScreen(1);
			}else{
				changgeScreen(2);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Releases any existing player before making a new one. Its prepared callback only starts
	 * playback and clears firstPlay, and it does not set the seek bar max or start polling the way
	 * the surface callback does.
	 */
	private void playMedia(){
		try {
			if(mediaPlayer!=null){
				mediaPlayer.release();
			}
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setDisplay(mSurHolder);
			mediaPlayer.setDataSource(filePath);
			mediaPlayer.prepareAsync();
			mediaPlayer
			.setOnPreparedListener(new OnPreparedListener() {
				public void onPrepared(MediaPlayer mp) {
					mp.start();
					isPlaying =true;
					firstPlay = false;
					mediaplayIvMediaplay.setVisibility(View.GONE);
				}
			});
			mediaPlayer
			.setOnCompletionListener(new OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					finish();
				}
			});
		} catch (Exception e) {
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		FlurryAgent.onStartSession( this );
	}



	/**
	 * Pauses without releasing the player, so playback can resume from the same point, and lets
	 * the screen turn off again.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		try {
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			if(mediaPlayer!=null){
				mediaPlayer.pause();
				isPlaying = false;
				mediaplayIvMediaplay
				.setVisibility(View.VISIBLE);
				mediaplayIvPause
				.setImageResource(R.drawable.mediaplay_pause_pic);
			}		
			FlurryAgent.onEndSession( this );
		} catch (Exception e) {
		}
	}

	/**
	 * Clears the static reference, stops polling and then stops and releases the player, in that
	 * order.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			instance = null;
			handler.removeCallbacks(r);
			if(mediaPlayer!=null||mediaPlayer.isPlaying()){
				mediaPlayer.stop();
				mediaPlayer.release();
				mediaPlayer=null;
			}	
		} catch (Exception e) {

		}
	}

	/**
	 * Formats milliseconds as minutes:seconds with two-digit seconds. For example, 125000 gives 2
	 * minutes and 5 seconds, and because 5 < 10 the result is "2:05". Minutes are not wrapped at
	 * 60, so 3725000 gives "62:05".
	 */
	private String getMinSec(int i) {
		int sec = i % 60000 / 1000;
		// 例如6秒的时候，显示成0:06
		if (sec < 10) {
			return i / 60000 + ":0" + i % 60000 / 1000;
		}
		return i / 60000 + ":" + i % 60000 / 1000;
	}

	/**
	 * Mode 1 means landscape with a full-size container; any other value means portrait with the
	 * container 500 pixels high.
	 */
	private void changgeScreen(int i) {
		if (i == 1) {// 横屏
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			mediaplayIvAllscreen
			.setImageResource(R.drawable.media_smallscreen);
			mediaplayLlBg.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)); 
			isAllScreen = true;
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			mediaplayIvAllscreen
			.setImageResource(R.drawable.media_allscreen);
			mediaplayLlBg.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 500)); 
			isAllScreen = false;
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// In full screen, Back returns to portrait instead of leaving the screen.
		if(keyCode==KeyEvent.KEYCODE_BACK){	
			if(isAllScreen){
				changgeScreen(2);
			}else {
				finish();
			}
		}
		return false;
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("MediaPlayingActivity");
		MobclickAgent.onResume(mContext);
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MediaPlayingActivity");
		MobclickAgent.onPause(mContext);
	}
}
