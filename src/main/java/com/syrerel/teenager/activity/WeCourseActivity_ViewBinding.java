/*
 * Looks up the views of a course screen in a given root view, stores them in fields of the
 * WeCourseActivity target, and sends clicks on seven of them to the target's single onViewClicked
 * method. The constructor does every lookup and wires every listener at once. unbind later undoes
 * this by nulling the target's view fields and detaching each listener, using the seven private
 * view fields kept for that purpose. A binding can be unbound once; a second call throws.
 */
package com.syrerel.teenager.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrerel.teenager.R;

public class WeCourseActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind and null afterwards, which is how a repeated unbind is detected.
   */
  private WeCourseActivity target;

  /**
   * References to each clickable view, kept so unbind can remove its listener after the target's
   * own fields have been nulled.
   */
  private View courseIvPlaymediaView;
  private View curseIvBackView;
  private View teachdetailIvShareView;
  private View llListenView;
  private View llBuyWecourseView;
  private View llFootView;
  private View tvEntryWecourseView;

  @UiThread
  public WeCourseActivity_ViewBinding(WeCourseActivity target) {
    // Uses the window's decor view as the search root, so every id must exist somewhere in the
    // activity's whole window hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeCourseActivity_ViewBinding(final WeCourseActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: the untyped view is kept for unbind, while a cast copy goes
    // into the target field.
    View view;
    // Butter Knife's required lookups throw if the id is absent or the view is not of the given
    // class, and the quoted text names the field in that error.
    target.courseIvVideopic = Utils.findRequiredViewAsType(source, R.id.course_iv_videopic, "field 'courseIvVideopic'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.course_iv_playmedia, "field 'courseIvPlaymedia' and method 'onViewClicked'");
    target.courseIvPlaymedia = Utils.castView(view, R.id.course_iv_playmedia, "field 'courseIvPlaymedia'", ImageView.class);
    courseIvPlaymediaView = view;
    // The debouncing listener ignores a click that arrives too soon after one already handled, so
    // a fast double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners call the same method with the clicked view, so the activity must
        // tell them apart by view id.
        target.onViewClicked(p0);
      }
    });
    target.courseTlBg = Utils.findRequiredViewAsType(source, R.id.course_tl_bg, "field 'courseTlBg'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.curse_iv_back, "field 'curseIvBack' and method 'onViewClicked'");
    target.curseIvBack = Utils.castView(view, R.id.curse_iv_back, "field 'curseIvBack'", ImageView.class);
    curseIvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.curseTvTitle = Utils.findRequiredViewAsType(source, R.id.curse_tv_title, "field 'curseTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.teachdetail_iv_share, "field 'teachdetailIvShare' and method 'onViewClicked'");
    target.teachdetailIvShare = Utils.castView(view, R.id.teachdetail_iv_share, "field 'teachdetailIvShare'", ImageView.class);
    teachdetailIvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.curseRlTitlebg = Utils.findRequiredViewAsType(source, R.id.curse_rl_titlebg, "field 'curseRlTitlebg'", LinearLayout.class);
    target.courseViewpager = Utils.findRequiredViewAsType(source, R.id.course_viewpager, "field 'courseViewpager'", ViewPager.class);
    target.courseLlHeader = Utils.findRequiredViewAsType(source, R.id.course_ll_header, "field 'courseLlHeader'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_listen, "field 'llListen' and method 'onViewClicked'");
    target.llListen = Utils.castView(view, R.id.ll_listen, "field 'llListen'", LinearLayout.class);
    llListenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_buy_wecourse, "field 'llBuyWecourse' and method 'onViewClicked'");
    target.llBuyWecourse = Utils.castView(view, R.id.ll_buy_wecourse, "field 'llBuyWecourse'", LinearLayout.class);
    llBuyWecourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_foot, "field 'llFoot' and method 'onViewClicked'");
    target.llFoot = Utils.castView(view, R.id.ll_foot, "field 'llFoot'", LinearLayout.class);
    llFootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_entry_wecourse, "field 'tvEntryWecourse' and method 'onViewClicked'");
    target.tvEntryWecourse = Utils.castView(view, R.id.tv_entry_wecourse, "field 'tvEntryWecourse'", TextView.class);
    tvEntryWecourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WeCourseActivity target = this.target;
    // Clearing target before anything else means a second unbind fails at this check instead of
    // touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields stops the activity from holding views of this layout.
    target.courseIvVideopic = null;
    target.courseIvPlaymedia = null;
    target.courseTlBg = null;
    target.curseIvBack = null;
    target.curseTvTitle = null;
    target.teachdetailIvShare = null;
    target.curseRlTitlebg = null;
    target.courseViewpager = null;
    target.courseLlHeader = null;
    target.llListen = null;
    target.tvPrice = null;
    target.llBuyWecourse = null;
    target.llFoot = null;
    target.tvEntryWecourse = null;

    // Each listener captures target, so detaching it removes the view's path back to the activity.
    courseIvPlaymediaView.setOnClickListener(null);
    courseIvPlaymediaView = null;
    curseIvBackView.setOnClickListener(null);
    curseIvBackView = null;
    teachdetailIvShareView.setOnClickListener(null);
    teachdetailIvShareView = null;
    llListenView.setOnClickListener(null);
    llListenView = null;
    llBuyWecourseView.setOnClickListener(null);
    llBuyWecourseView = null;
    llFootView.setOnClickListener(null);
    llFootView = null;
    tvEntryWecourseView.setOnClickListener(null);
    tvEntryWecourseView = null;
  }
}
