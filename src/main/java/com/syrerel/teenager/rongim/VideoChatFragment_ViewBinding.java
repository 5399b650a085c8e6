/*
 * Binds a VideoChatFragment to its layout. The constructor looks up each required child view in
 * source, casts it and stores it in the matching target field. For seven of those views it also
 * keeps the view in a private field and installs a debounced click listener that forwards to
 * target.onViewClicked. unbind must run once after the constructor: it drops the target reference,
 * nulls every injected field and detaches each installed listener, and a second call throws
 * IllegalStateException.
 */
package com.syrerel.teenager.rongim;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrerel.teenager.R;
import com.syrerel.teenager.custom.GraffitiView;

/**
 * Implementing Unbinder lets the fragment hold this object and release everything bound here
 * through one unbind call.
 */
public class VideoChatFragment_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until unbind; unbind reads null here as meaning the bindings
   * were already cleared.
   */
  private VideoChatFragment target;

  /**
   * Only views that got a click listener are kept in these fields, so that unbind can detach those
   * same listeners; views bound without a click handler are not kept.
   */
  private View view2131756736;

  private View view2131756738;

  private View view2131756739;

  private View view2131756741;

  private View view2131756742;

  private View view2131756743;

  private View view2131756731;

  @UiThread
  public VideoChatFragment_ViewBinding(final VideoChatFragment target, View source) {
    this.target = target;

    // Reused for each clickable child: it is found untyped first so one instance can be cast into
    // the target field and also saved for unbind.
    View view;
    // findRequiredViewAsType fails with an error naming the field if the id is missing from source
    // or the view has another type; the description string only feeds that message.
    target.ivPpt = Utils.findRequiredViewAsType(source, R.id.iv_ppt, "field 'ivPpt'", ImageView.class);
    target.doodleViewpager = Utils.findRequiredViewAsType(source, R.id.doodle_viewpager, "field 'doodleViewpager'", ViewPager.class);
    target.graffitiView = Utils.findRequiredViewAsType(source, R.id.graffiti_view, "field 'graffitiView'", GraffitiView.class);
    target.talkaboutTvCurpageend = Utils.findRequiredViewAsType(source, R.id.talkabout_tv_curpageend, "field 'talkaboutTvCurpageend'", TextView.class);
    view = Utils.findRequiredView(source, R.id.talkabout_iv_left, "field 'talkaboutIvLeft' and method 'onViewClicked'");
    target.talkaboutIvLeft = Utils.castView(view, R.id.talkabout_iv_left, "field 'talkaboutIvLeft'", ImageView.class);
    view2131756736 = view;
    // The debouncing listener drops clicks that come in quick succession, so a fast double tap
    // reaches onViewClicked once; the clicked view is passed on so the fragment can tell the seven
    // sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.talkabout_iv_right, "field 'talkaboutIvRight' and method 'onViewClicked'");
    target.talkaboutIvRight = Utils.castView(view, R.id.talkabout_iv_right, "field 'talkaboutIvRight'", ImageView.class);
    view2131756738 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_to_talkabout_listview, "field 'ivToTalkaboutListview' and method 'onViewClicked'");
    target.ivToTalkaboutListview = Utils.castView(view, R.id.iv_to_talkabout_listview, "field 'ivToTalkaboutListview'", ImageView.class);
    view2131756739 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.unreadMessage = Utils.findRequiredViewAsType(source, R.id.unread_message, "field 'unreadMessage'", TextView.class);
    // The edit field also forwards clicks to the shared onViewClicked, in the same way as the
    // image buttons around it.
    view = Utils.findRequiredView(source, R.id.et_talkabout_ppt, "field 'etTalkaboutPpt' and method 'onViewClicked'");
    target.etTalkaboutPpt = Utils.castView(view, R.id.et_talkabout_ppt, "field 'etTalkaboutPpt'", EditText.class);
    view2131756741 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onViewClicked'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    view2131756742 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_talkabout_ppt, "field 'ivTalkaboutPpt' and method 'onViewClicked'");
    target.ivTalkaboutPpt = Utils.castView(view, R.id.iv_talkabout_ppt, "field 'ivTalkaboutPpt'", ImageView.class);
    view2131756743 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.talkaboutLlBgPpt = Utils.findRequiredViewAsType(source, R.id.talkabout_ll_bg_ppt, "field 'talkaboutLlBgPpt'", LinearLayout.class);
    // The enclosing RelativeLayout is clickable too, so taps on it that no child handles still
    // reach onViewClicked.
    view = Utils.findRequiredView(source, R.id.rl_talkabout_ppt, "field 'rlTalkaboutPpt' and method 'onViewClicked'");
    target.rlTalkaboutPpt = Utils.castView(view, R.id.rl_talkabout_ppt, "field 'rlTalkaboutPpt'", RelativeLayout.class);
    view2131756731 = view;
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
    // The target is copied to a local and the field is cleared before any other work, so a
    // repeated call hits the exception below instead of running the cleanup twice.
    VideoChatFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulling the injected fields stops the fragment from holding the old view hierarchy once its
    // views are gone.
    target.ivPpt = null;
    target.doodleViewpager = null;
    target.graffitiView = null;
    target.talkaboutTvCurpageend = null;
    target.talkaboutIvLeft = null;
    target.talkaboutIvRight = null;
    target.ivToTalkaboutListview = null;
    target.unreadMessage = null;
    target.etTalkaboutPpt = null;
    target.ivClear = null;
    target.ivTalkaboutPpt = null;
    target.talkaboutLlBgPpt = null;
    target.rlTalkaboutPpt = null;

    // Listeners are removed through the saved views, because the fragment fields that pointed to
    // these views were nulled just above.
    view2131756736.setOnClickListener(null);
    view2131756736 = null;
    view2131756738.setOnClickListener(null);
    view2131756738 = null;
    view2131756739.setOnClickListener(null);
    view2131756739 = null;
    view2131756741.setOnClickListener(null);
    view2131756741 = null;
    view2131756742.setOnClickListener(null);
    view2131756742 = null;
    view2131756743.setOnClickListener(null);
    view2131756743 = null;
    view2131756731.setOnClickListener(null);
    view2131756731 = null;
  }
}
