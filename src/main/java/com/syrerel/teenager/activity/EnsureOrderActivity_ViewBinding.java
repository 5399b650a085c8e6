/*
 * Binds EnsureOrderActivity's view fields to their layout views with ButterKnife's Utils helpers
 * and routes back and commit clicks to its onClick. The constructor looks up each required view
 * and casts it to the field's type. unbind clears every field and both click listeners, and the
 * binding can only be cleared once.
 */
package com.syrerel.teenager.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrerel.teenager.R;
import com.syrerel.teenager.custom.CustomCircleImage;

public class EnsureOrderActivity_ViewBinding implements Unbinder {
	private EnsureOrderActivity target;

	private View backView;
	private View commitView;

	@UiThread
	public EnsureOrderActivity_ViewBinding(EnsureOrderActivity target) {
		// With no source view given, lookups run against the activity window's decor view, which
		// holds the whole content layout.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public EnsureOrderActivity_ViewBinding(final EnsureOrderActivity target, View source) {
		this.target = target;

		View view;
		// findRequiredView throws if the id is missing from the layout. The message string names
		// the field and method for that error.
		view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
		target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
		// The clickable views are kept so unbind can detach their listeners.
		backView = view;
		// DebouncingOnClickListener drops extra clicks that come in quick succession, so one tap
		// reaches target.onClick only once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
		target.ccimTeacherIcon = Utils.findRequiredViewAsType(source, R.id.ccim_teacher_icon, "field 'ccimTeacherIcon'", CustomCircleImage.class);
		target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tvTeacherName'", TextView.class);
		target.tvTeacherSchool = Utils.findRequiredViewAsType(source, R.id.tv_teacher_school, "field 'tvTeacherSchool'", TextView.class);
		target.tvTeachHour = Utils.findRequiredViewAsType(source, R.id.tv_teach_hour, "field 'tvTeachHour'", TextView.class);
		target.ivCourserPic = Utils.findRequiredViewAsType(source, R.id.iv_courser_pic, "field 'ivCourserPic'", ImageView.class);
		target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
		target.tvCourseSum = Utils.findRequiredViewAsType(source, R.id.tv_course_sum, "field 'tvCourseSum'", TextView.class);
		target.tvCoursePrice2 = Utils.findRequiredViewAsType(source, R.id.tv_course_price2, "field 'tvCoursePrice2'", TextView.class);
		target.tvCoursePrice3 = Utils.findRequiredViewAsType(source, R.id.tv_course_price3, "field 'tvCoursePrice3'", TextView.class);
		view = Utils.findRequiredView(source, R.id.bt_commit, "field 'btCommit' and method 'onClick'");
		target.btCommit = Utils.castView(view, R.id.bt_commit, "field 'btCommit'", Button.class);
		commitView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_ensure_order_time, "field 'tv_time'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		EnsureOrderActivity target = this.target;
		// Clearing twice is rejected. target is nulled first, so any later call fails here.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.ivBack = null;
		target.tvTitle = null;
		target.ccimTeacherIcon = null;
		target.tvTeacherName = null;
		target.tvTeacherSchool = null;
		target.tvTeachHour = null;
		target.ivCourserPic = null;
		target.tvCourseName = null;
		target.tvCourseSum = null;
		target.tvCoursePrice2 = null;
		target.tvCoursePrice3 = null;
		target.btCommit = null;
		target.tv_time = null;

		// Removing the listeners drops the reference each anonymous listener holds to the
		// activity.
		backView.setOnClickListener(null);
		backView = null;
		commitView.setOnClickListener(null);
		commitView = null;
	}
}
