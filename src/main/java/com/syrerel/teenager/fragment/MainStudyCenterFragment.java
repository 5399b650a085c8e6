/*
 * Fragment that loads the user's learning-center summary from the server and shows it as a course
 * card, a progress bar and a teaching-video switch. The same POST runs when the view is created
 * and again each time the fragment is un-hidden. The JSON reply is parsed into Me. Mark "0" fills
 * the views and stores the course and category ids that the start-study button later passes on.
 * Marks "100" and "101" clear the token and go to the login screen. Tapping the switch sends a
 * second POST that toggles the video setting, and other taps open related screens, a call dialog
 * or customer service.
 */
package com.syrerel.teenager.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.syrerel.teenager.R;
import com.syrerel.teenager.activity.LearningRecordActivity;
import com.syrerel.teenager.activity.LoginActivity;
import com.syrerel.teenager.activity.MainActivity;
import com.syrerel.teenager.activity.MyMealActivity;
import com.syrerel.teenager.activity.StudyCourseActivity;
import com.syrerel.teenager.activity.TeachingDetailActivity;
import com.syrerel.teenager.custom.RoundCornerProgressBar;
import com.syrerel.teenager.customer.util.MQIntentBuilder;
import com.syrerel.teenager.domain.Me;
import com.syrerel.teenager.domain.ResponseInfos;
import com.syrerel.teenager.http.XRequest;
import com.syrerel.teenager.utils.ImageUtil;
import com.syrerel.teenager.utils.L;
import com.syrerel.teenager.utils.SpDataUtils;
import com.syrerel.teenager.utils.SwitchButton;
import com.syrerel.teenager.utils.ToastUtil;

/**
 * 我的学习中心Fragment
 */
public class MainStudyCenterFragment extends BaseFragment implements View.OnClickListener {

	private View view;
	private Context context;

	private ImageView walletView;
	private SwitchButton mainSwitchbuttonLock;
	private RelativeLayout studycenterRlSubject;
	private ImageView subjectView;
	private RelativeLayout studycenterRlSubjectBg;
	private ImageView studycenterRlIvSubject;
	private TextView studycenterRlTvTitle;
	private RoundCornerProgressBar studycenterRlPbSpeed;
	private TextView studycenterRlTvSpeed;
	private TextView studycenterRlTvStartstudy;
	private RelativeLayout studycenterRlMeal;
	private ImageView mealView;
	private RelativeLayout studycenterRlRecord;
	private ImageView recordView;
	private LinearLayout studycenterLlCall;
	private LinearLayout studycenterLlCustom;

	/**
	 * Null until a load returns mark "0"; after that they hold the server ids as strings and are
	 * forwarded unchanged when study starts.
	 */
	private String cou_id;
	private String cate_id;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflating with a null root means layout parameters on the layout's root element are not
		// resolved against a parent.
		view = inflater.inflate(R.layout.main_studycenter_layout, null);
		context = container.getContext();
		assignViews(view);
		// Views must be bound before the request, since the response callback writes into them.
		getResponseData();
		return view;
	}

	private void assignViews(View v) {
		walletView = (ImageView) v.findViewById(R.id.wallet_view);

		mainSwitchbuttonLock = (SwitchButton) v.findViewById(R.id.main_switchbutton_lock);
		studycenterRlSubject = (RelativeLayout) v.findViewById(R.id.studycenter_rl_subject);
		subjectView = (ImageView) v.findViewById(R.id.subject_view);
		studycenterRlSubjectBg = (RelativeLayout) v.findViewById(R.id.studycenter_rl_subject_bg);
		studycenterRlIvSubject = (ImageView) v.findViewById(R.id.studycenter_rl_iv_subject);
		studycenterRlTvTitle = (TextView) v.findViewById(R.id.studycenter_rl_tv_title);
		studycenterRlPbSpeed = (RoundCornerProgressBar) v.findViewById(R.id.studycenter_rl_pb_speed);
		studycenterRlTvSpeed = (TextView) v.findViewById(R.id.studycenter_rl_tv_speed);
		studycenterRlTvStartstudy = (TextView) v.findViewById(R.id.studycenter_rl_tv_startstudy);
		studycenterRlMeal = (RelativeLayout) v.findViewById(R.id.studycenter_rl_meal);
		mealView = (ImageView) v.findViewById(R.id.meal_view);
		studycenterRlRecord = (RelativeLayout) v.findViewById(R.id.studycenter_rl_record);
		recordView = (ImageView) v.findViewById(R.id.record_view);
		studycenterLlCall = (LinearLayout) v.findViewById(R.id.studycenter_ll_call);
		studycenterLlCustom = (LinearLayout) v.findViewById(R.id.studycenter_ll_custom);

		mainSwitchbuttonLock.setOnClickListener(this);
		studycenterRlSubject.setOnClickListener(this);
		studycenterRlTvStartstudy.setOnClickListener(this);
		studycenterRlMeal.setOnClickListener(this);
		studycenterRlRecord.setOnClickListener(this);
		studycenterLlCall.setOnClickListener(this);
		studycenterLlCustom.setOnClickListener(this);
		// A View keeps only one OnClickListener, so this replaces the fragment listener set above,
		// and switch taps go straight to the toggle request.
		mainSwitchbuttonLock.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getResponseIsOpen("a");
			}
		});
	}

	/**
	 * Parses the learning-center reply and branches on its mark. Any exception here is swallowed
	 * by the caller, so a malformed body leaves the views only as far as they were updated.
	 */
	private void setViewData(String viewData) {
		Me me = new Gson().fromJson(viewData, Me.class);
		if(me.getMark().equals("0")){
			cou_id = me.getObj().getCou_id()+"";
			cate_id = me.getObj().getCate_id()+"";
			// A video_switch of "0" shows the switch as checked; any other value, including null,
			// shows it unchecked.
			if("0".equals(me.getObj().getVideo_switch())){
				mainSwitchbuttonLock.setChecked(true);
			}else{
				mainSwitchbuttonLock.setChecked(false);
			}
			// The course card is made visible only when course is 0; otherwise it keeps whatever
			// visibility the layout gives it.
			if(me.getObj().getCourse()==0){
				studycenterRlSubjectBg.setVisibility(View.VISIBLE);
				String picUrl = me.getObj().getPicture();
				ImageUtil.getInstance().loadImage(getActivity(),picUrl,studycenterRlIvSubject);
				studycenterRlTvTitle.setText(me.getObj().getCou_name());
				// Example: size 3 and totalSize 12 give "进度 03/12", a bar with max 12 and progress
				// 3, and the in-progress label.
				studycenterRlTvSpeed.setText("进度 "+changeStyle(me.getObj().getSize())+"/"+changeStyle(me.getObj().getTotalSize()));
				studycenterRlPbSpeed.setMax(me.getObj().getTotalSize());
				studycenterRlPbSpeed.setProgress(me.getObj().getSize());
				// Equal counts win first, so 0 of 0 also counts as finished. When size is 0 and
				// the total is larger, the label keeps its layout text.
				if(me.getObj().getSize()==me.getObj().getTotalSize()){
					studycenterRlTvStartstudy.setText("已完成");
				}else if(me.getObj().getSize()>0){
					studycenterRlTvStartstudy.setText("正在学");
				}
			}
		}else if(me.getMark().equals("101")||me.getMark().equals("100")){
			// An empty token logs the user out. MainActivity is finished only if it exists and is
			// not already finishing, so the login screen stays as the only page.
			SpDataUtils.writeToken("");
			startIntent(context,LoginActivity.class);
			if(MainActivity.instance != null && !MainActivity.instance.isFinishing()) {
				MainActivity.instance.finish();
			}
		}else{
			ToastUtil.showToast(""+me.getTip());
		}
	}
	/**
	 * Pads single digits with a leading zero: 5 gives "05" and 1 gives "01". Zero, negative
	 * numbers and values of 10 or more are printed as they are, for example 0 gives "0" and 12
	 * gives "12".
	 */
	private String changeStyle(int num){
		return (num>0&&num<10)?"0"+(num<=1?1:num):""+num;
	}
	// 我的学习中心
	private void getResponseData() {
		try {
			RequestParams params = new RequestParams();
			params.setContentType("application/json;charset=utf-8");
			// 封装URL,请求方式,参数,回调
			String url = "http://app.teenager.example/app/3/learn/center";
			// XRequest sends the POST, and the callback runs later, so the views are updated after
			// onCreateView has already returned.
			XRequest.getInstence().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
				@Override
				public void onLoading(long total, long current, boolean isUploading) {
				}

				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					L.e("我的学习中心" + responseInfo.result);
					// Parse or view errors are caught and ignored, with no toast shown to the
					// user.
					try{
						setViewData(responseInfo.result);
					}catch (Exception e){}
				}

				@Override
				public void onFailure(HttpException error, String msg) {
					// Only a network-level failure reaches here; a server reply with an error mark
					// goes through onSuccess.
					ToastUtil.showToast(context.getResources().getString(R.string.server_error));
				}

			});
		} catch (Exception e) {}
	}

	// 教学视频开关
	private void getResponseIsOpen(String param) {
		try {
			RequestParams params = new RequestParams();
			params.setContentType("application/json;charset=utf-8");
			// 封装URL,请求方式,参数,回调
			String url = "http://app.teenager.example/app/3/learn/center/videoswitch";
			XRequest.getInstence().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
				@Override
				public void onLoading(long total, long current, boolean isUploading) {
				}
				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					L.e("教学视频开关" + responseInfo.result);
					try{
						ResponseInfos infos = new Gson().fromJson(responseInfo.result, ResponseInfos.class);
						// On success the switch keeps its current checked state.
						if(infos.getMark().equals("0")){
							if(!mainSwitchbuttonLock.isChecked()){
								mainSwitchbuttonLock.setChecked(false);
							}else{
								mainSwitchbuttonLock.setChecked(true);
							}
						}else if(infos.getMark().equals("100")||infos.getMark().equals("101")){
							// Expired-session handling is the same as in setViewData: clear the
							// token, open login and finish MainActivity if it is still alive.
							SpDataUtils.writeToken("");
							startIntent(context,LoginActivity.class);
							if(MainActivity.instance != null && !MainActivity.instance.isFinishing()) {
								MainActivity.instance.finish();
							}
						}else{
							ToastUtil.showToast(""+infos.getTip());
						}
					}catch (Exception e){}
				}
				@Override
				public void onFailure(HttpException error, String msg) {
					// On failure the checked state is flipped before the error toast is shown.
					if(!mainSwitchbuttonLock.isChecked()){
						mainSwitchbuttonLock.setChecked(true);
					}else{
						mainSwitchbuttonLock.setChecked(false);
					}
					ToastUtil.showToast(context.getResources().getString(R.string.server_error));
				}
			});
		} catch (Exception e) {}
	}

	@Override
	public void onClick(View v) {
		// Dispatches taps on the views registered in assignViews. The switch case is never reached
		// here, because that view's listener was replaced.
		switch (v.getId()) {
			case R.id.studycenter_ll_call:// 拨打电话
				AlertDialog.Builder builder = new AlertDialog.Builder(context);
				builder.setMessage("您要拨打客服电话吗?\n0000-12345678");
				builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// ACTION_CALL places the call directly, without opening the dialer first.
						// Android requires the CALL_PHONE permission for this.
						Intent intent = new Intent(Intent.ACTION_CALL);
						Uri uri = Uri.parse("tel:" + "0000-12345678");
						intent.setData(uri);
						startActivity(intent);
						dialog.dismiss();
					}
				});
				builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				AlertDialog dialog = builder.create();
				dialog.show();
				break;
			case R.id.studycenter_ll_custom:// 跳转客服
				// Opens the customer-service chat screen built by MQIntentBuilder for this
				// context.
				Intent intent =new MQIntentBuilder(context).build();
				startActivity(intent);
				break;
			case R.id.main_switchbutton_lock:// *教学视频开关*
				if(!mainSwitchbuttonLock.isChecked()){
				}
				break;
			case R.id.studycenter_rl_subject:// 跳转我的课程
				startIntent(context, StudyCourseActivity.class);
				break;
			case R.id.studycenter_rl_tv_startstudy:// 开始学习
				// Passes the ids from the last successful load, which may still be null if no load
				// has succeeded yet.
				startIntentWeb(context,TeachingDetailActivity.class,cou_id,cate_id);
				break;
			case R.id.studycenter_rl_meal:// 跳转我的套餐
				startIntent(context, MyMealActivity.class);
				break;
			case R.id.studycenter_rl_record:// 跳转学习记录
				startIntent(context, LearningRecordActivity.class);
				break;
		}
	}
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Reloads each time the fragment becomes visible again, so progress and the switch reflect
		// changes made in other screens.
		if(!hidden){
			getResponseData();
		}
	}
}
