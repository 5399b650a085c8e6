/*
 * Shows an upcoming lesson (teacher avatar, course name and time) taken from the launching intent
 * and lets the student enter the classroom. With a room id, tapping start posts that id and, on
 * mark "0", opens VideoChatActivity with the full response and the room id. Without one, the tap
 * returns a result carrying the extra "tag" to the caller. The screen finishes straight after the
 * tap in both cases, before any reply arrives.
 */
package com.syrerel.teenager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.syrerel.teenager.R;
import com.syrerel.teenager.bean.BaseResult;
import com.syrerel.teenager.bean.ClassRoom;
import com.syrerel.teenager.custom.custom.CustomCircleImage;
import com.syrerel.teenager.http.Http;
import com.syrerel.teenager.rongim.VideoChatActivity;
import com.syrerel.teenager.utils.ImageUtil;
import com.syrerel.teenager.utils.L;
import com.syrerel.teenager.utils.ToastUtil;

public class StartClassActivity extends AppCompatActivity {
	/**
	 * ButterKnife.bind in onCreate fills these fields, so they are null until it runs.
	 */
	@BindView(R.id.iv_back)
	ImageView ivBack;
	@BindView(R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.iv_share)
	ImageView ivShare;
	@BindView(R.id.iv_recently_call)
	ImageView ivRecentlyCall;
	@BindView(R.id.iv_recently_empty)
	ImageView ivRecentlyEmpty;
	@BindView(R.id.rl_action_bar)
	RelativeLayout rlActionBar;
	@BindView(R.id.Custom_CircleImage)
	CustomCircleImage CustomCircleImage;
	@BindView(R.id.tv_lesson_title)
	TextView tvLessonTitle;
	@BindView(R.id.tv_start_class)
	TextView tvStartClass;
	@BindView(R.id.tv_class_time)
	TextView tvClassTime;
	private Intent intent;
	/**
	 * Room id from the intent extra "RoomId"; whether it is null decides both view setup and the
	 * start button's branch.
	 */
	private String  roomId;
	private String  teacherUrl;
	private String inTheClassBeanCourseName;
	private String date;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_start_class);
		// Must follow setContentView so the bound views exist.
		ButterKnife.bind(this);
		tvTitle.setText("即将上课");
		intent = getIntent();
		roomId = intent.getStringExtra("RoomId");
		// Without a room id the views keep their layout defaults.
		if (roomId!=null){
				setData();
		}
	}

	private void setData() {
		teacherUrl = intent.getStringExtra("teacherUrl");
		inTheClassBeanCourseName = intent.getStringExtra("inTheClassBeanCourseName");
		date = intent.getStringExtra("date");
		// teacherUrl must be non-null here because equals is called on it; an empty URL leaves the
		// lesson views unset.
		if (roomId != null && !teacherUrl.equals("")) {
			setView();
		}
	}

	private void setView() {
		ImageUtil.getInstance().loadImage(this, teacherUrl,CustomCircleImage);
		tvLessonTitle.setText(inTheClassBeanCourseName);
		tvStartClass.setText("开始上课");
		tvClassTime.setText(date);
	}

	@OnClick({R.id.iv_back, R.id.tv_start_class})
	public void onViewClicked(View view) {
		switch (view.getId()) {
		//返回
			case R.id.iv_back:
				finish();
				break;
			case R.id.tv_start_class:
				if (roomId!=null){
					// The request is asynchronous; GetClassCallBack handles the reply after this
					// method returns.
					Http.getResponseData("http://classroom.example/v4.3.1/student/appointment/token/intoClassRoom", new Gson().toJson(new ClassRoom(roomId)), new GetClassCallBack());
				}else{
					Intent intent2 = new Intent(this, MainActivity.class);
					intent2.putExtra("tag","tag");
					// -1 is Activity.RESULT_OK; the caller receives the intent with the "tag"
					// extra.
					setResult(-1,intent2);
				}

				// Runs on both branches, so the callback fires after this screen is finishing and
				// still uses it as the context.
				finish();
				break;
		}
	}

	/**
	 * Inner class so it can read roomId and start the next activity from the enclosing screen.
	 */
	class GetClassCallBack extends RequestCallBack<String> {

		@Override
		public void onSuccess(ResponseInfo<String> responseInfo) {
			L.e("进入房间后==>" + responseInfo.result);
			BaseResult baseResult = new Gson().fromJson(responseInfo.result, BaseResult.class);
			// Mark "0" forwards the whole response string as "classRoomInfo"; any other mark shows
			// the server's tip.
			if (baseResult.getMark().equals("0")) {
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				//将信息传入视频聊天室
				bundle.putString("classRoomInfo", responseInfo.result);
				bundle.putString("RoomId", roomId);
				intent.putExtras(bundle);
				intent.setClass(StartClassActivity.this, VideoChatActivity.class);
				startActivity(intent);
			} else {
				ToastUtil.showToast(baseResult.getTip());
			}
		}

		@Override
		public void onFailure(HttpException e, String s) {
			ToastUtil.showToast("网络被外星人劫持");
		}
	}
}
