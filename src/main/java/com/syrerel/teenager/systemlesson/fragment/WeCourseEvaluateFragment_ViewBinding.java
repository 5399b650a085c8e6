package com.syrerel.teenager.systemlesson.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrerel.teenager.R;
import com.syrerel.teenager.custom.CustomListViewLoadData;

/**
 * Butter Knife style binder for WeCourseEvaluateFragment: writes the annotated views into its
 * fields; every lookup is required, so a missing id or a wrong view type throws at bind time.
 */
public class WeCourseEvaluateFragment_ViewBinding implements Unbinder {
  private WeCourseEvaluateFragment target;

  @UiThread
  public WeCourseEvaluateFragment_ViewBinding(WeCourseEvaluateFragment target, View source) {
    this.target = target;

    target.teachteacherLvItem = Utils.findRequiredViewAsType(source, R.id.teachteacher_lv_item, "field 'teachteacherLvItem'", CustomListViewLoadData.class);
    target.textView9 = Utils.findRequiredViewAsType(source, R.id.textView9, "field 'textView9'", TextView.class);
    target.llZanwupinglun = Utils.findRequiredViewAsType(source, R.id.ll_zanwupinglun, "field 'llZanwupinglun'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeCourseEvaluateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.teachteacherLvItem = null;
    target.textView9 = null;
    target.llZanwupinglun = null;
  }
}
