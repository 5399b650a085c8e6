/*
 * Binds TeacherSelectorActivity's views from a root view and sends clicks on its three clickable
 * views to the activity's single onViewClicked handler. The one-argument constructor uses the
 * window's decor view as that root. The two-argument one looks up each view, casts it into the
 * matching field, and keeps each clickable view in a private field so unbind can detach its
 * listener later. unbind may run only once: it nulls the activity's fields and removes the three
 * listeners.
 */
package com.syrerel.teenager.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrerel.teenager.R;
import com.syrerel.teenager.view.WordFlowLayout;

/**
 * Butter Knife style binder for TeacherSelectorActivity: writes the annotated views into its fields
 * and wires the clickable ones to its click handler; a missing id or a wrong view type throws at
 * bind time.
 */
public class TeacherSelectorActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, so a second unbind call finds null and throws.
   */
  private TeacherSelectorActivity target;

  /**
   * Kept only so unbind can clear this view's click listener; the next two fields do the same for
   * the confirm button and the title bar.
   */
  private View view2131230938;

  private View view2131231094;

  private View view2131231095;

  @UiThread
  public TeacherSelectorActivity_ViewBinding(TeacherSelectorActivity target) {
    // Using the decor view as the root means a view anywhere in the activity's window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherSelectorActivity_ViewBinding(final TeacherSelectorActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", ImageView.class);
    view2131230938 = view;
    // Each click is debounced before it reaches onViewClicked, which gets the clicked view itself,
    // so one handler serves all three views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title_confirm, "field 'tvTitleConfirm' and method 'onViewClicked'");
    target.tvTitleConfirm = Utils.castView(view, R.id.tv_title_confirm, "field 'tvTitleConfirm'", Button.class);
    view2131231094 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_title, "field 'rlTitle' and method 'onViewClicked'");
    target.rlTitle = Utils.castView(view, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    view2131231095 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two views are bound but get no listener, so unbind only nulls them.
    target.activityTeacherSelector = Utils.findRequiredViewAsType(source, R.id.activity_teacher_selector, "field 'activityTeacherSelector'", RelativeLayout.class);
    target.curricularTaxonomy = Utils.findRequiredViewAsType(source, R.id.curricular_taxonomy, "field 'curricularTaxonomy'", WordFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherSelectorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the binder cannot be reused once unbinding has
    // started.
    this.target = null;

    target.tvCancel = null;
    target.tvTitleConfirm = null;
    target.rlTitle = null;
    target.activityTeacherSelector = null;
    target.curricularTaxonomy = null;

    view2131230938.setOnClickListener(null);
    view2131230938 = null;
    view2131231094.setOnClickListener(null);
    view2131231094 = null;
    view2131231095.setOnClickListener(null);
    view2131231095 = null;
  }
}
