/*
 * Binds seven views of NoteDetailActivity: the share icon, save text, note list, title input,
 * title label, input row and main layout. It routes clicks on share, save, title input, input row
 * and back to a single onClick(View), so that handler must tell them apart by view id. The
 * clickable views are also kept here so that unbind can detach their listeners after clearing the
 * activity's fields.
 */
package com.syrerel.teenager.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrerel.teenager.R;

/**
 * Butter Knife style binder for NoteDetailActivity: writes the annotated views into its fields and
 * wires the clickable ones to its click handler; a missing id or a wrong view type throws at bind
 * time.
 */
public class NoteDetailActivity_ViewBinding implements Unbinder {
  private NoteDetailActivity target;

  private View view2131230917;

  private View view2131230918;

  private View view2131230919;

  private View view2131230920;

  private View view2131230882;

  @UiThread
  public NoteDetailActivity_ViewBinding(NoteDetailActivity target) {
    // With only the activity given, its window's decor view is the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoteDetailActivity_ViewBinding(final NoteDetailActivity target, View source) {
    this.target = target;

    View view;
    // Views that are both a field and a click target are found once and cast separately, so the
    // stored field and the listener refer to the same view.
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onClick'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    view2131230917 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, and onClick chooses its action from that view's id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    view2131230918 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The lv_content field is bound from the lv_note id and takes no clicks.
    target.lv_content = Utils.findRequiredViewAsType(source, R.id.lv_note, "field 'lv_content'", ListView.class);
    // Taps on the title input also go to onClick, besides normal text editing.
    view = Utils.findRequiredView(source, R.id.et_title, "field 'etTitle' and method 'onClick'");
    target.etTitle = Utils.castView(view, R.id.et_title, "field 'etTitle'", EditText.class);
    view2131230919 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_et, "field 'llEt' and method 'onClick'");
    target.llEt = Utils.castView(view, R.id.ll_et, "field 'llEt'", LinearLayout.class);
    view2131230920 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    // The back view is not a field on the activity and is held here only for its listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131230882 = view;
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
    NoteDetailActivity target = this.target;
    // A second unbind throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivShare = null;
    target.tvSave = null;
    target.lv_content = null;
    target.etTitle = null;
    target.tvTitle = null;
    target.llEt = null;
    target.llMain = null;

    // Removing each listener releases the anonymous handlers, which hold the activity.
    view2131230917.setOnClickListener(null);
    view2131230917 = null;
    view2131230918.setOnClickListener(null);
    view2131230918 = null;
    view2131230919.setOnClickListener(null);
    view2131230919 = null;
    view2131230920.setOnClickListener(null);
    view2131230920 = null;
    view2131230882.setOnClickListener(null);
    view2131230882 = null;
  }
}
