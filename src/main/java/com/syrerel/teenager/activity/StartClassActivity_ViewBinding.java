/*
 * Binds ten views of StartClassActivity's layout into its fields, including the action bar, the
 * circle image and the lesson title and time texts. It sends taps on the back image and the
 * tv_start_class text to the activity's onViewClicked(View). The other eight views get no listener
 * here. unbind clears the ten fields and both listeners and must be called at most once.
 */
package com.syrerel.teenager.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrerel.teenager.R;
import com.syrerel.teenager.custom.custom.CustomCircleImage;

/**
 * Butter Knife style binder for StartClassActivity: writes the annotated views into its fields and
 * wires the clickable ones to its click handler; a missing id or a wrong view type throws at bind
 * time.
 */
public class StartClassActivity_ViewBinding implements Unbinder {
  private StartClassActivity target;

  private View view2131230882;

  private View view2131231087;

  @UiThread
  public StartClassActivity_ViewBinding(StartClassActivity target) {
    // Works only once setContentView has run, because the lookups search the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StartClassActivity_ViewBinding(final StartClassActivity target, View source) {
    this.target = target;

    View view;
    // The handler here is onViewClicked, not onClick; renaming it in the activity means changing
    // both listeners in this binder as well.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131230882 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // ivShare is bound but not wired to a click here, so taps on it do nothing unless the activity
    // adds its own listener.
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.ivRecentlyCall = Utils.findRequiredViewAsType(source, R.id.iv_recently_call, "field 'ivRecentlyCall'", ImageView.class);
    target.ivRecentlyEmpty = Utils.findRequiredViewAsType(source, R.id.iv_recently_empty, "field 'ivRecentlyEmpty'", ImageView.class);
    target.rlActionBar = Utils.findRequiredViewAsType(source, R.id.rl_action_bar, "field 'rlActionBar'", RelativeLayout.class);
    target.CustomCircleImage = Utils.findRequiredViewAsType(source, R.id.Custom_CircleImage, "field 'CustomCircleImage'", CustomCircleImage.class);
    target.tvLessonTitle = Utils.findRequiredViewAsType(source, R.id.tv_lesson_title, "field 'tvLessonTitle'", TextView.class);
    // Found, cast to TextView and wired in one step; if the layout holds another type at this id,
    // castView throws before the listener is set.
    view = Utils.findRequiredView(source, R.id.tv_start_class, "field 'tvStartClass' and method 'onViewClicked'");
    target.tvStartClass = Utils.castView(view, R.id.tv_start_class, "field 'tvStartClass'", TextView.class);
    view2131231087 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvClassTime = Utils.findRequiredViewAsType(source, R.id.tv_class_time, "field 'tvClassTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StartClassActivity target = this.target;
    // A second call throws, since the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivShare = null;
    target.ivRecentlyCall = null;
    target.ivRecentlyEmpty = null;
    target.rlActionBar = null;
    target.CustomCircleImage = null;
    target.tvLessonTitle = null;
    target.tvStartClass = null;
    target.tvClassTime = null;

    // Removing the listeners frees the activity they capture from the views.
    view2131230882.setOnClickListener(null);
    view2131230882 = null;
    view2131231087.setOnClickListener(null);
    view2131231087 = null;
  }
}
