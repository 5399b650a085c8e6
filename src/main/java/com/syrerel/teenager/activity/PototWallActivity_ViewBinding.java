package com.syrerel.teenager.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrerel.teenager.R;
import com.syrerel.teenager.customer.widget.MQHackyViewPager;

/**
 * Butter Knife style binder for PototWallActivity: writes the annotated views into its fields;
 * every lookup is required, so a missing id or a wrong view type throws at bind time.
 */
public class PototWallActivity_ViewBinding implements Unbinder {
  private PototWallActivity target;

  @UiThread
  public PototWallActivity_ViewBinding(PototWallActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PototWallActivity_ViewBinding(PototWallActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", MQHackyViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PototWallActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
  }
}
