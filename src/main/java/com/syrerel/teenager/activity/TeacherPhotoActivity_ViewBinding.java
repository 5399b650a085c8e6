/*
 * Binds the back image, title text, photo GridView and ll_nothing layout of TeacherPhotoActivity
 * and sends taps on the back image to the activity's onClick(View). Only the back image is
 * clickable; unbind clears the four fields and that one listener and throws on a second call.
 */
package com.syrerel.teenager.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrerel.teenager.R;

/**
 * Butter Knife style binder for TeacherPhotoActivity: writes the annotated views into its fields
 * and wires the clickable ones to its click handler; a missing id or a wrong view type throws at
 * bind time.
 */
public class TeacherPhotoActivity_ViewBinding implements Unbinder {
  private TeacherPhotoActivity target;

  private View view2131230882;

  @UiThread
  public TeacherPhotoActivity_ViewBinding(TeacherPhotoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherPhotoActivity_ViewBinding(final TeacherPhotoActivity target, View source) {
    this.target = target;

    View view;
    // The back image is looked up once and then cast, so it serves as both the ivBack field and
    // the click source.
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
    // gvPhoto and llNothing get no listener here; item taps on the grid need a listener set by the
    // activity.
    target.gvPhoto = Utils.findRequiredViewAsType(source, R.id.gv_photo, "field 'gvPhoto'", GridView.class);
    target.llNothing = Utils.findRequiredViewAsType(source, R.id.ll_nothing, "field 'llNothing'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherPhotoActivity target = this.target;
    // Null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.gvPhoto = null;
    target.llNothing = null;

    // Removing the listener stops the back view from holding the activity.
    view2131230882.setOnClickListener(null);
    view2131230882 = null;
  }
}
