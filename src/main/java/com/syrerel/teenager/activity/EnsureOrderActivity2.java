/*
 * Shows an order-confirmation screen for a course package and forwards it to payment. onCreate
 * reads the package details from Intent extras. If a serialized SetmealsEntity arrives under
 * "obj", its values replace the name, picture, id, price, size and time extras. setData writes
 * these to the views. toPay then starts PaymentActivity, and a success result is passed back to
 * this screen's caller before it closes.
 */
package com.syrerel.teenager.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.syrerel.teenager.MediaApplication;
import com.syrerel.teenager.R;
import com.syrerel.teenager.domain.MyMealUnFinish;
import com.syrerel.teenager.utils.ImageUtil;

public class EnsureOrderActivity2 extends BaseActivity implements View.OnClickListener {

	@BindView(R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.iv_back)
	ImageView ivBack;
	@BindView(R.id.iv_courser_pic)
	ImageView ivCourserPic;
	@BindView(R.id.tv_course_name)
	TextView tvCourseName;
	@BindView(R.id.tv_course_sum)
	TextView tvCourseSum;
	@BindView(R.id.tv_course_price2)
	TextView tvCoursePrice2;
	@BindView(R.id.tv_course_price3)
	TextView tvCoursePrice3;
	@BindView(R.id.tv_course_price1)
	TextView tvCoursePrice1;
	@BindView(R.id.tv_course_name2)
	TextView tvCourseName2;
	@BindView(R.id.bt_commit)
	Button btCommit;
	@BindView(R.id.tv_course_min)
	TextView tvCourseMin;

	private Context mContext;
	private String couId;
	private String cou_time, cou_size, now_price;
	private String set_id;
	private String setId;
	private String coursePrice;
	/**
	 * Optional package object; when present it takes priority over the individual extras.
	 */
	private MyMealUnFinish.ObjEntity.SetmealsEntity ste;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ensure_order2);
		ButterKnife.bind(this);
		initData();
		MediaApplication.getInstance().addActivity(this);
		// Any exception during setup is printed and swallowed, so the screen stays open with
		// whatever views were already filled.
		try {
			mContext = this;
			MobclickAgent.setDebugMode(true);
			Intent intent = getIntent();
			String name = intent.getStringExtra("setname");
			String picture = intent.getStringExtra("set_picture");
			couId = intent.getStringExtra("couID");
			String type = intent.getStringExtra("settype");
			String time = intent.getStringExtra("settime");
			String amount = intent.getStringExtra("setamount");
			String price = intent.getStringExtra("setprice");
			set_id = intent.getStringExtra("set_id");
			String set_limit = intent.getStringExtra("set_limit");
			String set_size = intent.getStringExtra("set_size");
			now_price = intent.getStringExtra("now_price");
			cou_time = intent.getStringExtra("cou_time");
			cou_size = intent.getStringExtra("cou_size");
			ste = (MyMealUnFinish.ObjEntity.SetmealsEntity) intent.getSerializableExtra("obj");
			// Numeric entity fields are turned into strings by concatenating them with an empty
			// string, so the rest of the code treats both sources the same way.
			if (ste != null) {
				name = ste.getSet_name();
				picture = ste.getSet_picture();
				set_id = "" + ste.getSet_id();
				now_price = "" + ste.getSet_amout();
				cou_size = "" + ste.getSet_size();
				cou_time = "" + ste.getSet_time();
			}
			// cou_size is shown as the total number of lessons.
			tvCourseSum.setText("共" + cou_size + "课时");
			setData(name, type, time, amount, price, set_id, set_limit, set_size, picture, now_price);

			MediaApplication.getInstance().addActivity(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initData() {
		tvTitle.setText("确认订单");
	}

	/**
	 * Of the parameters, only name, picture and now_price are used. The minutes per lesson come
	 * from the cou_time field rather than a parameter.
	 */
	private void setData(String name, String type, String time, String amount, String price, String set_id, String
			limit, String set_size, String picture, String now_price) {

		tvCourseName.setText(name);
		tvCourseName2.setText(name);
		tvCourseMin.setText(cou_time + "分钟/课时");
		tvCoursePrice1.setText(now_price);
		tvCoursePrice3.setText("" + now_price);
		tvCoursePrice2.setText("" + now_price);

		// The picture value is appended to a fixed base URL string before loading, so it must be a
		// path, not a full URL.
		ImageUtil.getInstance().loadImage(this, "http://media.example" + picture, ivCourserPic);
	}

	@Override
	@OnClick({R.id.iv_back, R.id.bt_commit})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.iv_back:
				finish();
				break;
			case R.id.bt_commit:
				toPay();
				break;
		}
	}

	/**
	 * Sends teacher id "0", since a package has no teacher here. The price goes as a double rather
	 * than a string.
	 */
	private void toPay() {
		Intent intent = new Intent(EnsureOrderActivity2.this, PaymentActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("couId", couId);
		bundle.putString("set_id", set_id);
		bundle.putString("teaId", "0");
		// now_price must parse as a number; a null or non-numeric value throws here, outside any
		// try block.
		bundle.putDouble("price", Double.parseDouble(now_price));
		intent.putExtras(bundle);
		// 1515 is the request code that onActivityResult matches for the payment result.
		startActivityForResult(intent, 1515);
	}

	private String param;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1618 && resultCode == 1618) {
			Bundle bundle = data.getExtras();
			param = bundle.getString("param");
			bundle.getInt("count");
			btCommit.setEnabled(true);
			btCommit.setFocusable(true);
		} else if (requestCode == 1515 && resultCode == 2213) {
			Intent intent = new Intent();
			setResult(2213, intent);
			finish();
		}
	}

	/**
	 * For limit "0", builds per-day minutes lasting set_size units, with type "1", "2" or "3"
	 * picking day, week or month and any other type picking year. For example, limit "0", type
	 * "2", time "30" and size "4" give 30 minutes a day for 4 weeks.
	 */
	private String setMealType(String set_limit, String set_type, String set_size, String set_time) {
		if ("0".equals(set_limit)) {
			if ("1".equals(set_type)) {
				//天
				return "每天" + set_time + "分钟,持续" + set_size + "天";
			} else if ("2".equals(set_type)) {
				//周
				return "每天" + set_time + "分钟,持续" + set_size + "周";
			} else if ("3".equals(set_type)) {
				//月
				return "每天" + set_time + "分钟,持续" + set_size + "月";
			} else {
				//年
				return "每天" + set_time + "分钟,持续" + set_size + "年";
			}
		} else {
			// For any limit other than "0", every type gives the same text, showing only the
			// duration in minutes.
			if ("1".equals(set_type)) {
				return "时长" + set_time + "分钟";
			} else if ("2".equals(set_type)) {
				return "时长" + set_time + "分钟";
			} else if ("3".equals(set_type)) {
				return "时长" + set_time + "分钟";
			} else {
				return "时长" + set_time + "分钟";
			}
		}
	}
}
