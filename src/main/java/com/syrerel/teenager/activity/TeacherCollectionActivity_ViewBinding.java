/*
 * Binds the title text and the content FrameLayout of TeacherCollectionActivity and wires the back
 * view to the activity's no-argument onClick(). unbind undoes both and throws if it is called a
 * second time.
 */
package com.syrerel.teenager.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrerel.teenager.R;

/**
 * Butter Knife style binder for TeacherCollectionActivity: writes the annotated views into its
 * fields and wires the clickable ones to its click handler; a missing id or a wrong view type
 * throws at bind time.
 */
public class TeacherCollectionActivity_ViewBinding implements Unbinder {
  private TeacherCollectionActivity target;

  private View view2131230882;

  @UiThread
  public TeacherCollectionActivity_ViewBinding(TeacherCollectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherCollectionActivity_ViewBinding(final TeacherCollectionActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // content is a required FrameLayout, so the layout must supply that id with that type or
    // binding throws.
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131230882 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because the handler takes no argument; that works only while
        // the back view is its sole caller.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherCollectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.content = null;

    // Clearing the listener releases the activity it captures.
    view2131230882.setOnClickListener(null);
    view2131230882 = null;
  }
}
