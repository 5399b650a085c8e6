/*
 * Looks up the fragment's views by id in the given root view and stores each one in the matching
 * field of the fragment. Two of those views, the profile background and the show-more row, also
 * get debouncing click listeners that forward to the fragment's onClick. unbind must run at most
 * once, after the constructor. It clears every field it set and removes both listeners, so the
 * views no longer call into the fragment.
 */
package com.syrerel.teenager.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrerel.teenager.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class TeacherHomeFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; unbind sets it to null, so a second unbind throws.
   */
  private TeacherHomeFragment target;

  /**
   * Kept only so unbind can detach the click listener from this view.
   */
  private View viewProfilebg;

  private View viewShowMore;

  @UiThread
  public TeacherHomeFragment_ViewBinding(final TeacherHomeFragment target, View source) {
    this.target = target;

    target.flTag = Utils.findRequiredViewAsType(source, R.id.fl_tag, "field 'flTag'", TagFlowLayout.class);
    target.teacherinfoHeadRlTvProfile = Utils.findRequiredViewAsType(source, R.id.teacherinfo_head_rl_tv_profile, "field 'teacherinfoHeadRlTvProfile'", TextView.class);
    target.teacherinfoHeadLlIvMediaplay = Utils.findRequiredViewAsType(source, R.id.teacherinfo_head_ll_iv_mediaplay, "field 'teacherinfoHeadLlIvMediaplay'", ImageView.class);
    target.teacherinfoHeadLlTvMediatime = Utils.findRequiredViewAsType(source, R.id.teacherinfo_head_ll_tv_mediatime, "field 'teacherinfoHeadLlTvMediatime'", TextView.class);
    // Looked up as a plain View first so the same instance can be cast into the field and also
    // given a listener. The description string names both the field and the method for the error
    // message.
    View view = Utils.findRequiredView(source, R.id.teacherinfo_head_ll_profilebg, "field 'teacherinfoHeadLlProfilebg' and method 'onClick'");
    target.teacherinfoHeadLlProfilebg = Utils.castView(view, R.id.teacherinfo_head_ll_profilebg, "field 'teacherinfoHeadLlProfilebg'", LinearLayout.class);
    viewProfilebg = view;
    // Butter Knife's debouncing listener drops extra clicks that arrive before it re-enables
    // itself on the next main-thread pass, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.teacherinfoHeadLlTvContent = Utils.findRequiredViewAsType(source, R.id.teacherinfo_head_ll_tv_content, "field 'teacherinfoHeadLlTvContent'", TextView.class);
    target.tvShowMore = Utils.findRequiredViewAsType(source, R.id.tv_show_more, "field 'tvShowMore'", TextView.class);
    target.ivShowMore = Utils.findRequiredViewAsType(source, R.id.iv_show_more, "field 'ivShowMore'", ImageView.class);
    // Reuses the local view variable for the second clickable view.
    view = Utils.findRequiredView(source, R.id.ll_show_more, "field 'llShowMore' and method 'onClick'");
    target.llShowMore = Utils.castView(view, R.id.ll_show_more, "field 'llShowMore'", LinearLayout.class);
    viewShowMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.teacherinfoHeadRlLive = Utils.findRequiredViewAsType(source, R.id.teacherinfo_head_rl_live, "field 'teacherinfoHeadRlLive'", RelativeLayout.class);
    target.ivTeacherNonLive = Utils.findRequiredViewAsType(source, R.id.iv_teacher_non_live, "field 'ivTeacherNonLive'", ImageView.class);
    target.rlNonLive = Utils.findRequiredViewAsType(source, R.id.rl_non_live, "field 'rlNonLive'", RelativeLayout.class);
    target.teacherinfoHeadLlLvLiveItem = Utils.findRequiredViewAsType(source, R.id.teacherinfo_head_ll_lv_live_item, "field 'teacherinfoHeadLlLvLiveItem'", RecyclerView.class);
    target.llTag = Utils.findRequiredViewAsType(source, R.id.ll_tag, "field 'llTag'", LinearLayout.class);
    // Bound as a plain View with no cast, so any view class under this id is accepted.
    target.item = Utils.findRequiredView(source, R.id.view_item, "field 'item'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target to a local before nulling the field, so the fragment can still be cleared
    // below.
    TeacherHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flTag = null;
    target.teacherinfoHeadRlTvProfile = null;
    target.teacherinfoHeadLlIvMediaplay = null;
    target.teacherinfoHeadLlTvMediatime = null;
    target.teacherinfoHeadLlProfilebg = null;
    target.teacherinfoHeadLlTvContent = null;
    target.tvShowMore = null;
    target.ivShowMore = null;
    target.llShowMore = null;
    target.teacherinfoHeadRlLive = null;
    target.ivTeacherNonLive = null;
    target.rlNonLive = null;
    target.teacherinfoHeadLlLvLiveItem = null;
    target.llTag = null;
    target.item = null;

    // Removing the listeners drops the anonymous classes' references to the fragment; the views
    // are then forgotten as well.
    viewProfilebg.setOnClickListener(null);
    viewProfilebg = null;
    viewShowMore.setOnClickListener(null);
    viewShowMore = null;
  }
}
