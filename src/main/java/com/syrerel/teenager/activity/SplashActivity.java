/*
 * Runs the launch screen. On creation it registers with the push SDK and uploads the push client
 * id. Returning users see a cached or bundled splash image and a version check, while first-time
 * users get a four-page swipe guide. The version check either opens an upgrade dialog or, after
 * two seconds, fetches the member profile, which decides whether the stored token is kept or
 * cleared before MainActivity opens. Every launch also fetches the teacher list, the course index
 * and the splash picture, caching the successful JSON through SpDataUtils for later screens and
 * the next launch.
 */
package com.syrerel.teenager.activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.flurry.android.FlurryAgent;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.igexin.sdk.PushManager;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.umeng.analytics.MobclickAgent;
import com.syrerel.teenager.DemoIntentService;
import com.syrerel.teenager.DemoPushService;
import com.syrerel.teenager.MediaApplication;
import com.syrerel.teenager.R;
import com.syrerel.teenager.bean.BaseResult;
import com.syrerel.teenager.bean.CourseIndexResponse;
import com.syrerel.teenager.bean.DeviceInfo;
import com.syrerel.teenager.bean.MainResponse;
import com.syrerel.teenager.bean.VersionBean;
import com.syrerel.teenager.domain.Me;
import com.syrerel.teenager.domain.SplashInfo;
import com.syrerel.teenager.http.GenerRequest;
import com.syrerel.teenager.http.XRequest;
import com.syrerel.teenager.utils.ImageUtil;
import com.syrerel.teenager.utils.L;
import com.syrerel.teenager.utils.SpDataUtils;
import com.syrerel.teenager.utils.ToastUtil;

import java.lang.reflect.Type;

import org.apache.http.entity.StringEntity;

/**
 * The activity is its own gesture listener, so the GestureDetector built in assignViews reports
 * back here; only onFling does any work.
 */
public class SplashActivity extends BaseActivity implements GestureDetector.OnGestureListener {
	/** ImageView控件*/
	private ImageView splashIvBg;
	/** ViewFilpper控件*/
	private ViewFlipper splashVfBg;
	/** SplashInfo对象*/
	private SplashInfo splash;
	/** 手势识别对象*/
	private GestureDetector detector;
	/** 上下文*/
	private Context mContext;
	/**
	 * Page name sent to the analytics page start and end calls in onResume and onPause.
	 */
	private final String mPageName = "SplashActivity";
	/** 是否第一次进入软件标识*/
	private boolean isFirst = true;
	/** 欢迎页浏览图片id集合*/
	private int[] imgID = new int[] { R.drawable.student_lead1, R.drawable.student_lead2, R.drawable.student_lead3, R.drawable.student_lead4 };
	/** 欢迎页滑动标识*/
	private int index = 1;
	/**
	 * Push client id read right after push initialisation; it is wrapped in DeviceInfo and
	 * uploaded as JSON.
	 */
	private String client_id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash_layout);
		// The translucent status bar flag needs API 19, so older devices keep the default window
		// flags.
		if (Build.VERSION.SDK_INT >= 19) {
			Window window = getWindow();
			window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		// 将当前打开的Activity加入集合中
		MediaApplication.getInstance().addActivity(this);
		// An exception anywhere in this setup, such as parsing the stored time, is caught and only
		// printed, and the later steps in the block are skipped.
		try {
			// Must run first, because the image branches below use splashIvBg and splashVfBg.
			assignViews();
			// Picture URL and end time stored by SpDataUtils.writeSplash in getResponseData on an
			// earlier launch; the time is compared with currentTimeMillis below.
			String pic = SpDataUtils.readSplash();
			String timeTemp = SpDataUtils.readSplashTime();
			// onResume and onPause pass this context to the analytics calls.
			mContext =this;

			// 初始化个推
			PushManager.getInstance().initialize(getApplicationContext(), DemoPushService.class);
			// 注册 intentService, sdk 使用 DemoIntentService 传递数据
			PushManager.getInstance().registerPushIntentService(getApplicationContext(), DemoIntentService.class);
			client_id = PushManager.getInstance().getClientid(this);
			DeviceInfo info = new DeviceInfo(client_id);

			// The upload is fire-and-forget: its result is only logged and nothing here waits for
			// it.
			uploadDeviceToken(new Gson().toJson(info));

			MobclickAgent.setDebugMode(true);
			MobclickAgent.openActivityDurationTrack(false);
			// Values "1" or "2" skip the guide; onFling writes "1" when the guide is finished, and
			// any other value shows the guide.
			String num = SpDataUtils.readFirstEntryApp();
			if (num.equals("1") || num.equals("2")) {
				// A null or empty cached URL falls back to the bundled splash drawable.
				if (pic != null && "".equals(pic) != true) {
					long currentTime = System.currentTimeMillis();
					// The cached picture is used only until its end time; e.g. with end 1000, now
					// 999 loads it and now 1001 shows the bundled image.
					if (currentTime<=Long.parseLong(timeTemp)){
						ImageUtil.getInstance().loadImage(this,pic,splashIvBg);
					}else{
						splashIvBg.setImageResource(R.drawable.shanping);
					}
				}else{
					splashIvBg.setImageResource(R.drawable.shanping);
				}
				//版本更新数据
				getVersionData();
			} else {
				initViewFilper();
				welcome();
			}
			// These three run on every launch, including the first, so their cached results are
			// ready for later screens and the next splash.
			getMainResponseData();
			getCourseResponseData();
			getResponseData();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Posts a request with no body for version info. This is the only path to getUserPhoneInfo, so
	 * first-run users reach MainActivity through onFling instead.
	 */
	private void getVersionData() {
		RequestParams params = new RequestParams();
		params.setContentType("application/json;charset=utf-8");
		XRequest.getInstence().send2(HttpRequest.HttpMethod.POST, "http://api.example/app/11/get/version", params, new RequestCallBack<String>() {
			@Override
			public void onLoading(long total, long current, boolean isUploading) {
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				L.e("版本更新"+responseInfo.result);
				VersionBean versionBean = new Gson().fromJson(responseInfo.result, VersionBean.class);
				// A flag of 1 skips the version name comparison and goes straight to the delayed
				// profile lookup.
				if (versionBean.getObj().getAndroidNeedUpdate() == 1) {
					// The 2000 ms delay keeps the splash on screen for two seconds before the
					// profile request starts.
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							getUserPhoneInfo();
						}
					}, 2000);
				} else {
					try {
						PackageManager manager = getPackageManager();
						PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
						String version = info.versionName;
						L.e("versionName" + version);

						// The installed versionName must match the server string exactly. Any
						// difference opens the upgrade dialog and no profile lookup happens.
						if (version.equals(versionBean.getObj().getVersion())) {
							new Handler().postDelayed(new Runnable() {
								@Override
								public void run() {
									getUserPhoneInfo();
								}
							}, 2000);
						} else {
							updataDialog(versionBean.getObj().getInstruction());
						}
					} catch (PackageManager.NameNotFoundException e) {
						e.printStackTrace();
					}
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				// On failure only a toast is shown; nothing navigates onward.
				ToastUtil.showToast(getResources().getString(R.string.server_error));
			}
		});
	}

	/**
	 * Shows the server's instruction text in a custom dialog. Upgrade opens a download page
	 * through ACTION_VIEW; cancel dismisses the dialog and finishes the splash without opening
	 * MainActivity.
	 */
	private void updataDialog(String info) {
		View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.diaglog_hint, null);
		TextView rb_sure = (TextView) view.findViewById(R.id.rb_dialog_update_sure);
		TextView rb_cancel = (TextView) view.findViewById(R.id.rb_dialog_update_cancel);
		TextView tv_title = (TextView) view.findViewById(R.id.tv_dialog_title);
		TextView tv_msg1 = (TextView) view.findViewById(R.id.tv_dialog_msg1);
		tv_title.setText("新版本升级");
		tv_msg1.setText(info);
		rb_sure.setText("升级");
		rb_cancel.setText("取消");
		final Dialog dialog = new Dialog(this, R.style.dialog);
		dialog.setContentView(view);
		// Touches outside the dialog are ignored, leaving the two buttons to decide.
		dialog.setCanceledOnTouchOutside(false);

		rb_sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Uri uri = Uri.parse("http://static.example/download.html");
				Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
				try {
					startActivity(goToMarket);
				} catch (ActivityNotFoundException e) {
					ToastUtil.showToast("尚未安装应用市场，无法更新");
				}
			}
		});
		rb_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				finish();
			}
		});
		dialog.show();
	}

	/**
	 * 获取用户信息后进入主页
	 */
	private void getUserPhoneInfo() {
		try {
			RequestParams params = new RequestParams();
			String url = "http://api.example/app/8/token/member/me";
			params.setContentType("application/json;charset=utf-8");
			// The reply's mark decides what happens to the saved token before MainActivity opens.
			XRequest.getInstence().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					L.e("我的信息" + responseInfo.result);
					try {
						Me m = new Gson().fromJson(responseInfo.result, Me.class);
						// Mark "0" with a non-empty phone stores the chat token and preloads
						// course types, while a missing phone clears the saved token; both then
						// open MainActivity. A null obj falls through without navigating.
						if (m.getMark().equals("0")) {
							if (m.getObj()!=null&&!"".equals(m.getObj())){
								if (m.getObj().getMemb_phone() != null && !m.getObj().getMemb_phone().equals("")) {
									SpDataUtils.writeRongImToken(m.getObj().getRongCloudToken());
									GenerRequest.getInstance().getTasteCourseType();
									L.e("手机号:" + m.getObj().getMemb_phone());
									startIntent(SplashActivity.this, MainActivity.class);
									// finish removes the splash from the back stack, so Back from
									// MainActivity does not return here.
									finish();
								} else {
									SpDataUtils.writeToken("");
									startIntent(SplashActivity.this, MainActivity.class);
									finish();
								}
							}

						}
						//101 或 100 时清空 token
						if (m.getMark().equals("101")||m.getMark().equals("100")) {
							// Marks "100" and "101" also clear the token and open MainActivity.
							// Any other mark, or a parse error swallowed by the empty catch,
							// leaves the user on the splash.
							SpDataUtils.writeToken("");
							startIntent(SplashActivity.this, MainActivity.class);
							finish();
						}
					} catch (Exception e) {
					}
				}

				@Override
				public void onFailure(HttpException error, String msg) {
					ToastUtil.showToast(getResources().getString(R.string.server_error));
				}
			});
		} catch (Exception e1) {

		}
	}

	/**
	 * 获取启动页图片并保存
	 */
	private void getResponseData() {
		RequestParams params = new RequestParams();
		params.setContentType("application/json;charset=utf-8");
		// Fetches the splash picture and its end time for the next launch; the current launch has
		// already chosen its image.
		XRequest.getInstence().send(HttpRequest.HttpMethod.POST, "http://api.example/app/6/start", params, new RequestCallBack<String>() {
			@Override
			public void onLoading(long total, long current, boolean isUploading) {
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				L.e("启动页" + responseInfo.result);
				try {
					splash = new Gson().fromJson(responseInfo.result, SplashInfo.class);
					if (splash.getMark().equals("0")) {

						String picUri = splash.getObj().getStart().getStp_picture_url();

						// A URL containing "http" anywhere is kept as is; otherwise the file host
						// is prefixed, adding a slash only if the path lacks one. e.g. "img/a.png"
						// becomes host + "/img/a.png".
						if (picUri.indexOf("http") != -1) {
							// The end time is saved in string form so onCreate can read it back
							// with Long.parseLong.
							SpDataUtils.writeSplash(picUri, splash.getObj().getStart().getStp_end_time()+"");
						} else {
							// An empty URL makes substring throw, which the catch below only
							// prints, so nothing is cached.
							if (picUri.substring(0, 1).equals("/")) {
								SpDataUtils.writeSplash("http://files.example" + picUri, splash.getObj().getStart().getStp_end_time()+"");
							} else {
								SpDataUtils.writeSplash("http://files.example/" + picUri, splash.getObj().getStart().getStp_end_time()+"");
							}
						}

					} else {
						L.e(splash.getTip());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				ToastUtil.showToast(getResources().getString(R.string.server_error));
			}
		});
	}

	private void assignViews() {
		splashIvBg = (ImageView) findViewById(R.id.splash_iv_bg);
		splashVfBg = (ViewFlipper) findViewById(R.id.splash_vf_bg);
		// The detector calls this activity's OnGestureListener methods; onTouchEvent feeds it
		// every event.
		detector = new GestureDetector(this);
	}

	/**
	 * 初始化ViewFilpper
	 */
	private void initViewFilper() {
		// Adds one full-size FIT_XY image per imgID entry, in order, so flipper child i is guide
		// page i+1 as counted by index.
		for (int i = 0; i < imgID.length; i++) {
			ImageView imageView = new ImageView(this);
			imageView.setImageResource(imgID[i]);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			splashVfBg.addView(imageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		}
	}

	/**
	 * 进入欢迎页
	 */
	private void welcome() {
		// Hides the static splash image so the guide flipper fills the screen; no version check
		// runs on this path.
		splashIvBg.setVisibility(View.GONE);
		splashVfBg.setVisibility(View.VISIBLE);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Page tracking is manual because onCreate turned off automatic activity duration
		// tracking.
		MobclickAgent.onPageStart(mPageName);
		MobclickAgent.onResume(mContext);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Must mirror onResume with the same page name so each page start has a matching end.
		MobclickAgent.onPageEnd(mPageName);
		MobclickAgent.onPause(mContext);
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// On the last page (index 4), a leftward fling longer than 80 px ends the guide and saves
		// "1" so later launches skip it. isFirst stops a second fling from opening MainActivity
		// again.
		if (index == 4 && e1.getX() - e2.getX() > 80 && isFirst) {
			SpDataUtils.writeFirstEntryApp("1");
			startIntent(this, MainActivity.class);
			overridePendingTransition(R.anim.slide_left_in_a, R.anim.slide_left_out_a);
			finish();
			isFirst = false;
		}
		// Flings over 120 px change pages; e.g. start x 500 and end x 350 give 150 and show the
		// next page, while 100 changes nothing.
		if (e1.getX() - e2.getX() > 120) {
			splashVfBg.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_left_in));
			splashVfBg.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_left_out));
			// Comparing against the last child stops showNext from wrapping to the first page and
			// keeps index within 1 to 4.
			View view = splashVfBg.getChildAt(imgID.length - 1);
			View view1 = splashVfBg.getCurrentView();
			if (view != view1) {
				index++;
				splashVfBg.showNext();
			}
		} else if (e1.getX() - e2.getX() < -120) {
			splashVfBg.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_right_in));
			splashVfBg.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_right_out));
			// The first-child check likewise stops showPrevious from wrapping, so index never
			// drops below 1.
			if (splashVfBg.getChildAt(0) != splashVfBg.getCurrentView()) {
				index--;
				splashVfBg.showPrevious();
			}
		}
		// Every fling is reported as consumed, even ones too short to change the page.
		return true;
	}

	/**
	 * 触摸动作的事件
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		default:
			// Every action goes to the detector, and its return value becomes this method's
			// result.
			return detector.onTouchEvent(event);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Opens the analytics session that onStop closes, one per visible period.
		FlurryAgent.onStartSession(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * 获取课程首页数据并缓存
	 */
	private void getCourseResponseData() {
		try {

			RequestParams params = new RequestParams();
			params.setContentType("application/json;charset=utf-8");
			String url = "http://api.example/app/9/course/index";
			XRequest.getInstence().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
				@Override
				public void onLoading(long total, long current, boolean isUploading) {
				}

				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					L.e("获取课程页面" + responseInfo.result);
					try {

						// The TypeToken carries the generic argument, so Gson builds
						// CourseIndexResponse inside BaseResult instead of raw maps.
						Type type = new TypeToken<BaseResult<CourseIndexResponse>>() {
						}.getType();
						BaseResult<CourseIndexResponse> r = new Gson().fromJson(responseInfo.result, type);
						// Only mark "0" caches the raw JSON; a failed request is silently ignored.
						if (r.getMark().equals("0")) {
							SpDataUtils.setMainCourse(responseInfo.result);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onFailure(HttpException error, String msg) {
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 分页拿到首页教师数据
	 */
	private void getMainResponseData() {
		try {
			RequestParams params = new RequestParams();
			params.setContentType("application/json;charset=utf-8");
			String url = "http://api.example/app/10/index";
			XRequest.getInstence().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					L.e("分页获取首页教师列表===>" + responseInfo.result);
					try {
						Type type = new TypeToken<MainResponse>() {
						}.getType();
						MainResponse mainResponse = new Gson().fromJson(responseInfo.result, type);
						// The raw JSON is cached rather than the parsed object; other marks are
						// only logged.
						if (mainResponse.getMark().equals("0")) {
							SpDataUtils.setMainTeacher(responseInfo.result);
						} else {
							L.i(TAG + mainResponse.getTip());
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onFailure(HttpException error, String msg) {
					ToastUtil.showToast(getResources().getString(R.string.server_error));
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 上传DeviceToken
	 */
	private void uploadDeviceToken(final String param) {
		try {
			RequestParams params = new RequestParams();
			// The DeviceInfo JSON is sent as the UTF-8 body; an encoding exception from
			// StringEntity lands in the catch below.
			params.setBodyEntity(new StringEntity(param, "UTF-8"));
			params.setContentType("application/json;charset=utf-8");
			String url = "http://api.example/app/11/token/member/deviceid/update";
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
			e.printStackTrace();
		}
	}
}
