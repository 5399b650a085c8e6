/*
 * Binds fourteen views of TeacherInfoActivity's layout into its fields and attaches click
 * listeners to eight views. All eight call the same onClick(View), so the activity must branch on
 * the view's id. Two clickable views, teacherinfo_head_cci_head and tv_photo_num, are also kept as
 * fields; the six with ids teacherinfo_fans_ll_bg, teachdetail_iv_back, teachdetail_iv_share,
 * ll_collect, ll_message and tv_buy only get a listener. Every clickable view is held here until
 * unbind, which clears the fields and listeners and is single-use.
 */
package com.syrerel.teenager.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrerel.teenager.R;
import com.syrerel.teenager.custom.CustomCircleImage;

/**
 * Butter Knife style binder for TeacherInfoActivity: writes the annotated views into its fields and
 * wires the clickable ones to its click handler; a missing id or a wrong view type throws at bind
 * time.
 */
public class TeacherInfoActivity_ViewBinding implements Unbinder {
  private TeacherInfoActivity target;

  /**
   * Holds the head image so unbind can detach its listener; the seven View fields after it do the
   * same for the other clickable views.
   */
  private View view2131230962;

  private View view2131230983;

  private View view2131230978;

  private View view2131230979;

  private View view2131230980;

  private View view2131230981;

  private View view2131230982;

  private View view2131230971;

  @UiThread
  public TeacherInfoActivity_ViewBinding(TeacherInfoActivity target) {
    // Must follow setContentView, because every lookup searches from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherInfoActivity_ViewBinding(final TeacherInfoActivity target, View source) {
    this.target = target;

    View view;
    // The first lookups are plain field bindings; a missing id here aborts binding before any
    // listener has been attached.
    target.ivCollection = Utils.findRequiredViewAsType(source, R.id.iv_collection, "field 'ivCollection'", ImageView.class);
    target.teacherinfoHeadIvOnline = Utils.findRequiredViewAsType(source, R.id.teacherinfo_head_iv_online, "field 'teacherinfoHeadIvOnline'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.teacherinfo_head_cci_head, "field 'teacherinfoHeadCciHead' and method 'onClick'");
    // castView checks the found view against this CustomCircleImage class; any other view type at
    // this id throws with the field description.
    target.teacherinfoHeadCciHead = Utils.castView(view, R.id.teacherinfo_head_cci_head, "field 'teacherinfoHeadCciHead'", CustomCircleImage.class);
    view2131230962 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.teacherinfoHeadTvName = Utils.findRequiredViewAsType(source, R.id.teacherinfo_head_tv_name, "field 'teacherinfoHeadTvName'", TextView.class);
    target.teacherinfoHeadTvAddress = Utils.findRequiredViewAsType(source, R.id.teacherinfo_head_tv_address, "field 'teacherinfoHeadTvAddress'", TextView.class);
    target.teacherinfoHeadTvUniversity = Utils.findRequiredViewAsType(source, R.id.teacherinfo_head_tv_university, "field 'teacherinfoHeadTvUniversity'", TextView.class);
    // These three ids are cast to TextView, so the layout must use a TextView or a subclass at
    // each of them.
    target.teacherinfoHeadLlTeachtime = Utils.findRequiredViewAsType(source, R.id.teacherinfo_head_ll_teachtime, "field 'teacherinfoHeadLlTeachtime'", TextView.class);
    target.teacherinfoHeadLlScore = Utils.findRequiredViewAsType(source, R.id.teacherinfo_head_ll_score, "field 'teacherinfoHeadLlScore'", TextView.class);
    target.teacherinfoHeadLlCollectionnum = Utils.findRequiredViewAsType(source, R.id.teacherinfo_head_ll_collectionnum, "field 'teacherinfoHeadLlCollectionnum'", TextView.class);
    target.tvCollection = Utils.findRequiredViewAsType(source, R.id.tv_collection, "field 'tvCollection'", TextView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.ivCountry = Utils.findRequiredViewAsType(source, R.id.iv_country, "field 'ivCountry'", ImageView.class);
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
    // tv_photo_num is both read as a field and made clickable through the same instance.
    view = Utils.findRequiredView(source, R.id.tv_photo_num, "field 'tvPhotoNum' and method 'onClick'");
    target.tvPhotoNum = Utils.castView(view, R.id.tv_photo_num, "field 'tvPhotoNum'", TextView.class);
    view2131230983 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on the views are click-only: they are found without a cast and kept solely in the
    // binder's holder fields.
    view = Utils.findRequiredView(source, R.id.teacherinfo_fans_ll_bg, "method 'onClick'");
    view2131230978 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Back is wired through the shared onClick like the rest, so closing the screen is up to that
    // handler.
    view = Utils.findRequiredView(source, R.id.teachdetail_iv_back, "method 'onClick'");
    view2131230979 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.teachdetail_iv_share, "method 'onClick'");
    view2131230980 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_collect, "method 'onClick'");
    view2131230981 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_message, "method 'onClick'");
    view2131230982 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound last; if tv_buy is missing, all earlier fields and the other seven listeners are
    // already in place when the exception is thrown.
    view = Utils.findRequiredView(source, R.id.tv_buy, "method 'onClick'");
    view2131230971 = view;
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
    TeacherInfoActivity target = this.target;
    // unbind may run once; the second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fourteen field bindings are cleared here; the six click-only views never had
    // activity fields.
    target.ivCollection = null;
    target.teacherinfoHeadIvOnline = null;
    target.teacherinfoHeadCciHead = null;
    target.teacherinfoHeadTvName = null;
    target.teacherinfoHeadTvAddress = null;
    target.teacherinfoHeadTvUniversity = null;
    target.teacherinfoHeadLlTeachtime = null;
    target.teacherinfoHeadLlScore = null;
    target.teacherinfoHeadLlCollectionnum = null;
    target.tvCollection = null;
    target.ivSex = null;
    target.ivCountry = null;
    target.tvCommentNum = null;
    target.tvPhotoNum = null;

    // Each listener captures the activity, so all eight are removed to stop the views from keeping
    // it reachable.
    view2131230962.setOnClickListener(null);
    view2131230962 = null;
    view2131230983.setOnClickListener(null);
    view2131230983 = null;
    view2131230978.setOnClickListener(null);
    view2131230978 = null;
    view2131230979.setOnClickListener(null);
    view2131230979 = null;
    view2131230980.setOnClickListener(null);
    view2131230980 = null;
    view2131230981.setOnClickListener(null);
    view2131230981 = null;
    view2131230982.setOnClickListener(null);
    view2131230982 = null;
    view2131230971.setOnClickListener(null);
    view2131230971 = null;
  }
}
