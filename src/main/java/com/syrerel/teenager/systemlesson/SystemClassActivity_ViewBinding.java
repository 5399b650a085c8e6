/*
 * Connects SystemClassActivity's view fields to a laid-out view tree and routes clicks on six of
 * those views to the activity's single onViewClicked handler. The constructor does all lookups at
 * once, in order, and keeps each clickable view in its own field. unbind later reverses this: it
 * detaches those click listeners and nulls every activity field it filled. Exactly one unbind is
 * allowed per binding, because the second call finds target already cleared and throws.
 */
package com.syrerel.teenager.systemlesson;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrerel.teenager.R;

/**
 * Butter Knife style binder for SystemClassActivity: writes the annotated views into its fields and
 * wires the clickable ones to its click handler; a missing id or a wrong view type throws at bind
 * time.
 */
public class SystemClassActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; its being null is what marks the binding as spent.
   */
  private SystemClassActivity target;

  /**
   * This and the five view fields below each keep one clicked view, so unbind can remove its
   * listener without searching the tree again.
   */
  private View view2131230882;

  private View view2131231720;

  private View view2131231722;

  private View view2131231120;

  private View view2131231119;

  private View view2131231726;

  @UiThread
  public SystemClassActivity_ViewBinding(SystemClassActivity target) {
    // Binds against the window's decor view, so it only works after the activity has set its
    // content; otherwise the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SystemClassActivity_ViewBinding(final SystemClassActivity target, View source) {
    this.target = target;

    // Reused for each clickable view between its lookup, its cast into the field and its listener
    // setup.
    View view;
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.tvSubscription = Utils.findRequiredViewAsType(source, R.id.tv_subscription, "field 'tvSubscription'", TextView.class);
    // Clickable views are found first and cast second, so the same View object is both stored in
    // the field and given the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131230882 = view;
    // Butter Knife's debouncing listener drops a click arriving in the same moment as one already
    // handled, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six clickable views call the same method, which has to tell them apart by the id of
        // the view it receives.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share, "field 'share' and method 'onViewClicked'");
    target.share = Utils.castView(view, R.id.share, "field 'share'", ImageView.class);
    view2131231720 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.course_iv_play_media, "field 'courseIvPlayMedia' and method 'onViewClicked'");
    target.courseIvPlayMedia = Utils.castView(view, R.id.course_iv_play_media, "field 'courseIvPlayMedia'", ImageView.class);
    view2131231722 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field shares its name with its view class; the class literal at the end still refers to
    // the imported type.
    target.CollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.CollapsingToolbarLayout, "field 'CollapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.backdrop = Utils.findRequiredViewAsType(source, R.id.backdrop, "field 'backdrop'", ImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_listen, "field 'llListen' and method 'onViewClicked'");
    target.llListen = Utils.castView(view, R.id.ll_listen, "field 'llListen'", LinearLayout.class);
    view2131231120 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_buy_wecourse, "field 'llBuyWecourse' and method 'onViewClicked'");
    target.llBuyWecourse = Utils.castView(view, R.id.ll_buy_wecourse, "field 'llBuyWecourse'", LinearLayout.class);
    view2131231119 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain fields such as this one are bound without a listener, so unbind only nulls them.
    target.llFoot = Utils.findRequiredViewAsType(source, R.id.ll_foot, "field 'llFoot'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_entry_we_course, "field 'tvEntryWeCourse' and method 'onViewClicked'");
    target.tvEntryWeCourse = Utils.castView(view, R.id.tv_entry_we_course, "field 'tvEntryWeCourse'", TextView.class);
    view2131231726 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlEntryWeCourse = Utils.findRequiredViewAsType(source, R.id.rl_entry_we_course, "field 'rlEntryWeCourse'", RelativeLayout.class);
    target.coordinator = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinator'", CoordinatorLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemClassActivity target = this.target;
    // A second call stops here with an exception instead of touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding is marked spent even if a later step throws.
    this.target = null;

    // Dropping these references leaves the activity holding no views once it is unbound.
    target.viewpager = null;
    target.tabs = null;
    target.tvSubscription = null;
    target.ivBack = null;
    target.share = null;
    target.toolbar = null;
    target.courseIvPlayMedia = null;
    target.CollapsingToolbarLayout = null;
    target.appBarLayout = null;
    target.backdrop = null;
    target.tvPrice = null;
    target.llListen = null;
    target.llBuyWecourse = null;
    target.llFoot = null;
    target.tvEntryWeCourse = null;
    target.rlEntryWeCourse = null;
    target.coordinator = null;

    // Each listener captured the activity, so removing it keeps the view tree from holding the
    // activity after unbind.
    view2131230882.setOnClickListener(null);
    view2131230882 = null;
    view2131231720.setOnClickListener(null);
    view2131231720 = null;
    view2131231722.setOnClickListener(null);
    view2131231722 = null;
    view2131231120.setOnClickListener(null);
    view2131231120 = null;
    view2131231119.setOnClickListener(null);
    view2131231119 = null;
    view2131231726.setOnClickListener(null);
    view2131231726 = null;
  }
}
