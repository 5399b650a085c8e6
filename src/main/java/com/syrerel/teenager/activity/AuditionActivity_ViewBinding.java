/*
 * Binds five views of AuditionActivity and sends taps on the audition button and the back button
 * to its onClick, which must branch on view id. The layout has to be set first, because the
 * one-argument constructor searches the window's decor view. unbind throws if called twice;
 * otherwise it nulls the five fields and removes both listeners.
 */
package com.syrerel.teenager.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrerel.teenager.R;

/**
 * Butter Knife style binder for AuditionActivity: writes the annotated views into its fields and
 * wires the clickable ones to its click handler; a missing id or a wrong view type throws at bind
 * time.
 */
public class AuditionActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, and unbind's repeat check relies on that.
   */
  private AuditionActivity target;

  private View view2131231023;

  private View view2131230882;

  @UiThread
  public AuditionActivity_ViewBinding(AuditionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuditionActivity_ViewBinding(final AuditionActivity target, View source) {
    this.target = target;

    View view;
    target.llShow1 = Utils.findRequiredViewAsType(source, R.id.ll_show1, "field 'llShow1'", LinearLayout.class);
    // The button is both a field and a click source, so it is found once and then cast, not looked
    // up twice.
    view = Utils.findRequiredView(source, R.id.bt_audition, "field 'btAudition' and method 'onClick'");
    target.btAudition = Utils.castView(view, R.id.bt_audition, "field 'btAudition'", Button.class);
    view2131231023 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // llShow2 is a field only, with no listener, like llShow1 and tvTitle.
    target.llShow2 = Utils.findRequiredViewAsType(source, R.id.ll_show2, "field 'llShow2'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131230882 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuditionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llShow1 = null;
    target.btAudition = null;
    target.llShow2 = null;
    target.ivBack = null;
    target.tvTitle = null;

    // The kept views are needed here because only these two carry listeners to detach.
    view2131231023.setOnClickListener(null);
    view2131231023 = null;
    view2131230882.setOnClickListener(null);
    view2131230882 = null;
  }
}
