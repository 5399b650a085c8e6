/*
 * Binds the title text and the course ListView of SelectAuditionClassActivity and sends taps on
 * the back view and the submit button to its onClick(View). Those two views get no activity field,
 * only a listener, so the activity must identify them by id inside onClick.
 */
package com.syrerel.teenager.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrerel.teenager.R;

/**
 * Butter Knife style binder for SelectAuditionClassActivity: writes the annotated views into its
 * fields and wires the clickable ones to its click handler; a missing id or a wrong view type
 * throws at bind time.
 */
public class SelectAuditionClassActivity_ViewBinding implements Unbinder {
  private SelectAuditionClassActivity target;

  /**
   * Kept only so unbind can remove the back view's listener.
   */
  private View view2131230882;

  private View view2131230951;

  @UiThread
  public SelectAuditionClassActivity_ViewBinding(SelectAuditionClassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectAuditionClassActivity_ViewBinding(final SelectAuditionClassActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.lvCourse = Utils.findRequiredViewAsType(source, R.id.lv_course, "field 'lvCourse'", ListView.class);
    // A description that names only the method means the view is never cast; any View type at this
    // id is accepted.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131230882 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    view2131230951 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectAuditionClassActivity target = this.target;
    // unbind is single-use; a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.lvCourse = null;

    // Detaching the listeners ends the views' hold on the activity captured in them.
    view2131230882.setOnClickListener(null);
    view2131230882 = null;
    view2131230951.setOnClickListener(null);
    view2131230951 = null;
  }
}
