/*
 * Shows an order-confirmation screen for a trial lesson and hands the chosen time slot to payment.
 * getData reads the teacher, course, price and a PositionBean from the launching Intent, fills the
 * views and calls showCourse. On commit, toPay turns the day and slot positions into start and end
 * times and starts PaymentActivity for a result. A payment-success result closes this screen. The
 * day and slot arrays filled in getData must exist before toPay runs, because toPay indexes them
 * with the same positions.
 */
package com.syrerel.teenager.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syrerel.teenager.R;
import com.syrerel.teenager.bean.TeacherDetailResponse;
import com.syrerel.teenager.custom.CustomCircleImage;
import com.syrerel.teenager.domain.PositionBean;
import com.syrerel.teenager.utils.ImageUtil;
import com.syrerel.teenager.utils.L;
import com.syrerel.teenager.utils.TimeHelper;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.Calendar;
import java.util.List;

public class EnsureOrderActivity extends BaseActivity {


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
	@BindView(R.id.bt_commit)
	Button btCommit;
	@BindView(R.id.tv_title)
	TextView tvTitle;

	private int index = 1;
	private int maxPage = 1;

	private String tokenData = "";
	private String teaid = "";

	/**
	 * Course list that MyAdapter reads; each list row shows one course's name.
	 */
	public TeacherDetailResponse detailResponse;
	private List<TeacherDetailResponse.Course> courses;
	private MyAdapter myAdapter;
	@BindView(R.id.tv_teacher_name)
	TextView tvTeacherName;
	@BindView(R.id.tv_teacher_school)
	TextView tvTeacherSchool;
	@BindView(R.id.tv_teach_hour)
	TextView tvTeachHour;
	@BindView(R.id.ccim_teacher_icon)
	CustomCircleImage ccimTeacherIcon;
	@BindView(R.id.iv_back)
	ImageView ivBack;
	@BindView(R.id.tv_ensure_order_time)
	TextView tv_time;
	private String cou_name, cou_icon, tea_time, listen_price;
	private String tea_name, tea_school, tea_icon, tea_id, cou_id;
	private boolean isLogin = false;
	/**
	 * dates holds seven labels, today plus the next six days, indexed by the day position; times
	 * holds the slot labels from the time array, indexed by the slot position.
	 */
	private String[] dates, times;

	private PositionBean positionBean;
	/**
	 * Epoch values from TimeHelper.dataToTime, passed to payment as decimal strings.
	 */
	private long time_start, time_end;

	private String couId, setId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ensure_order);
		ButterKnife.bind(this);
		tvTitle.setText("确认订单");
		getData();
	}

	/**
	 * Runs once from onCreate, after binding, so every view field is already set. tea_time must be
	 * an integer string and "position" must hold a PositionBean, otherwise parsing or
	 * dereferencing here throws.
	 */
	private void getData() {
		dates = new String[]{TimeHelper.getTime(0), TimeHelper.getTime(1), TimeHelper.getTime(2), TimeHelper
				.getTime(3), TimeHelper.getTime(4), TimeHelper.getTime(5), TimeHelper.getTime(6)};
		times = getResources().getStringArray(R.array.time);

		tea_name = getIntent().getStringExtra("tea_name");
		tea_icon = getIntent().getStringExtra("tea_icon");
		tea_id = getIntent().getStringExtra("tea_id");
		L.e("试听确认订单的tea_id--" + tea_id);
		cou_name = getIntent().getStringExtra("cou_name");
		cou_id = getIntent().getStringExtra("couId");
		cou_icon = getIntent().getStringExtra("cou_icon");
		tea_school = getIntent().getStringExtra("tea_school");
		tea_time = getIntent().getStringExtra("tea_time");
		listen_price = getIntent().getStringExtra("listen_price");
		positionBean = (PositionBean) getIntent().getSerializableExtra("position");
		tvTeacherName.setText(tea_name);
		tvTeacherSchool.setText(tea_school);
		ImageUtil.getInstance().loadImage(this, tea_icon, ccimTeacherIcon);
		// Durations over 1000 show in hours with two decimals, others as whole minutes: "1500"
		// gives 25.00h, while "90" gives 90m.
		if (Integer.parseInt(tea_time) > 1000) {
			float h = Integer.parseInt(tea_time) / 60.0F;
			DecimalFormat df = new DecimalFormat("0.00");
			tvTeachHour.setText("教学时长：" + df.format(h) + "h");
		} else {
			tvTeachHour.setText("教学时长：" + Integer.parseInt(tea_time) + "m");
		}
		L.e(TimeHelper.getTime(positionBean.gethPosition()) + getResources().getStringArray(R.array.time)[positionBean
				.getsPosition()]);
		// Shows the picked slot: the date label for the day offset, a space, then the slot label.
		tv_time.setText(TimeHelper.getTime(positionBean.gethPosition()) + " " + getResources().getStringArray(R.array
				.time)[positionBean.getsPosition()]);

		showCourse();

	}

	/**
	 * Loads the course image and fills the name; the same trial price goes into both price views.
	 */
	private void showCourse() {
		ImageUtil.getInstance().loadImage(this, cou_icon, ivCourserPic);
		tvCourseName.setText(cou_name);
		tvCoursePrice2.setText(listen_price);
		tvCoursePrice3.setText(listen_price);
	}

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

	//支付
	private void toPay() {
		// The year comes from today plus the day offset, so a slot picked past the end of December
		// carries the next year.
		Calendar slotDay = Calendar.getInstance();
		slotDay.add(Calendar.DAY_OF_MONTH, positionBean.gethPosition());
		int year = slotDay.get(Calendar.YEAR);
		L.e("start---" + year + dates[positionBean.gethPosition()].replace("-",
				"") + times[positionBean.getsPosition()].replace(":", "") + "---end--" + year + dates[positionBean
				.gethPosition()].replace("-", "") + times[positionBean.getsPosition()].replace(":", "").substring(0, 2)
				+ "30");
		try {
			// The start string is the year, the date label without dashes and the slot label
			// without colons. A slot of "14:00" contributes "1400".
			time_start = TimeHelper.dataToTime(year + dates[positionBean.gethPosition()].replace("-", "") + times[positionBean
					.getsPosition()].replace(":", ""));
			// The end keeps the slot's two hour digits and appends "30", so a "14:00" slot ends at
			// "1430", half an hour later.
			time_end = TimeHelper.dataToTime(year + dates[positionBean.gethPosition()].replace("-", "") + times[positionBean
					.getsPosition()].replace(":", "").substring(0, 2) + "30");
			// TimeHelper reads the hour on the 12-hour clock, so 12:00 parses as midnight; as in
			// Appointment2Activity, that slot moves forward by 12 hours.
			if (times[positionBean.getsPosition()].replace(":", "").equals("1200")) {
				time_start += 43200000L;
				time_end += 43200000L;
			}

		} catch (ParseException e) {
			// If parsing fails, time_start and time_end keep their earlier values (0 on the first
			// tap), and the payment screen still opens.
			e.printStackTrace();
		}
		Intent intent = new Intent(EnsureOrderActivity.this, PaymentActivity.class);
		Bundle bundle = new Bundle();
		// Payment receives the course, teacher, price and both times as strings, under the keys it
		// reads.
		bundle.putString("couId", cou_id);
		bundle.putString("teaId", tea_id);
		bundle.putString("listen_price", "" + listen_price);
		bundle.putString("reserve_start_time", "" + time_start);
		bundle.putString("reserve_end_time", "" + time_end);
		intent.putExtras(bundle);
		// The request code lets onActivityResult tell the payment result apart from other results.
		startActivityForResult(intent, ENTRY_PAYMENT);
	}

	private static final int ENTRY_PAYMENT = 2211;
	/**
	 * Result code that the payment screen returns on success; it is matched together with
	 * ENTRY_PAYMENT.
	 */
	private static final int PAY_SUCCEE = 2213;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A 1618 result only re-enables the commit button and makes it focusable again; the
		// returned count is read and discarded.
		if (requestCode == 1618 && resultCode == 1618) {
			Bundle bundle = data.getExtras();
			bundle.getInt("count");
			btCommit.setEnabled(true);
			btCommit.setFocusable(true);
		} else if (requestCode == ENTRY_PAYMENT && resultCode == PAY_SUCCEE) {
			// A successful payment ends the confirmation screen.
			finish();
		}
	}

	/**
	 * Shows a course-picking dialog backed by myAdapter. Tapping any row refreshes the course
	 * views from the current fields and closes the dialog.
	 */
	private void showSubjectDialog() {

		final Dialog dialog = new Dialog(this, R.style.dialog);
		View contentView = LayoutInflater.from(this).inflate(R.layout.order_topic_dialog, null);
		ListView listView = (ListView) contentView.findViewById(R.id.order_lv_topic);


		listView.setAdapter(myAdapter);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				showCourse();
				dialog.dismiss();
			}
		});

		dialog.setContentView(contentView);
		dialog.show();

	}

	/**
	 * Caches the row's name view in the row's tag, so recycled rows skip findViewById.
	 */
	static class MyListViewHolder {
		private TextView topicLvTvName;
	}

	/**
	 * Lists the courses by name and reads straight from the courses field.
	 */
	private class MyAdapter extends BaseAdapter {

		private Context context;

		public MyAdapter(Context context) {
			this.context = context;
		}

		@Override
		public int getCount() {
			return courses.size() == 0 ? 0 : courses.size();
		}

		@Override
		public Object getItem(int position) {
			return courses.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A row is inflated only when there is no recycled view to reuse. Both paths then
			// fetch the holder from the tag and set the text.
			if (convertView == null) {
				MyListViewHolder myListViewHolder = new MyListViewHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.order_topic_listview_item, null);
				myListViewHolder.topicLvTvName = (TextView) convertView.findViewById(R.id.topic_lv_tv_name);

				convertView.setTag(myListViewHolder);
			}

			MyListViewHolder myListViewHolder = (MyListViewHolder) convertView.getTag();
			myListViewHolder.topicLvTvName.setText("" + courses.get(position).getCou_name());
			return convertView;
		}
	}

}
