/*
 * Fills eleven view fields of EnsureOrderActivity2 and routes taps on the back button and the
 * commit button to its onClick, which must tell them apart by view id. The other nine fields are
 * bound without a listener. The one-argument constructor searches the window's decor view, so the
 * content view has to be set first. unbind throws on a second call; otherwise it nulls all eleven
 * fields and detaches both listeners.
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

/**
 * Butter Knife style binder for EnsureOrderActivity2: writes the annotated views into its fields
 * and wires the clickable ones to its click handler; a missing id or a wrong view type throws at
 * bind time.
 */
public class EnsureOrderActivity2_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which uses this null state to detect a repeated call.
   */
  private EnsureOrderActivity2 target;

  /**
   * Kept only so unbind can remove the back button's listener; the next field does the same for
   * the commit button.
   */
  private View view2131230882;

  private View view2131231039;

  @UiThread
  public EnsureOrderActivity2_ViewBinding(EnsureOrderActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnsureOrderActivity2_ViewBinding(final EnsureOrderActivity2 target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType does the lookup and the type check in one call and throws with the
    // quoted field name if either fails.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131230882 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The course picture, name, price and minute views are plain field targets, and each lookup is
    // independent of the others.
    target.ivCourserPic = Utils.findRequiredViewAsType(source, R.id.iv_courser_pic, "field 'ivCourserPic'", ImageView.class);
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
    target.tvCourseSum = Utils.findRequiredViewAsType(source, R.id.tv_course_sum, "field 'tvCourseSum'", TextView.class);
    target.tvCoursePrice2 = Utils.findRequiredViewAsType(source, R.id.tv_course_price2, "field 'tvCoursePrice2'", TextView.class);
    target.tvCoursePrice3 = Utils.findRequiredViewAsType(source, R.id.tv_course_price3, "field 'tvCoursePrice3'", TextView.class);
    target.tvCoursePrice1 = Utils.findRequiredViewAsType(source, R.id.tv_course_price1, "field 'tvCoursePrice1'", TextView.class);
    target.tvCourseName2 = Utils.findRequiredViewAsType(source, R.id.tv_course_name2, "field 'tvCourseName2'", TextView.class);
    // Lookup and cast are split here because the same view is also stored for its listener.
    view = Utils.findRequiredView(source, R.id.bt_commit, "field 'btCommit' and method 'onClick'");
    target.btCommit = Utils.castView(view, R.id.bt_commit, "field 'btCommit'", Button.class);
    view2131231039 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCourseMin = Utils.findRequiredViewAsType(source, R.id.tv_course_min, "field 'tvCourseMin'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnsureOrderActivity2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field writes, so a second unbind hits the exception above.
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.ivCourserPic = null;
    target.tvCourseName = null;
    target.tvCourseSum = null;
    target.tvCoursePrice2 = null;
    target.tvCoursePrice3 = null;
    target.tvCoursePrice1 = null;
    target.tvCourseName2 = null;
    target.btCommit = null;
    target.tvCourseMin = null;

    // Removing the listeners drops the references that the anonymous listener classes hold to the
    // activity.
    view2131230882.setOnClickListener(null);
    view2131230882 = null;
    view2131231039.setOnClickListener(null);
    view2131231039 = null;
  }
}
