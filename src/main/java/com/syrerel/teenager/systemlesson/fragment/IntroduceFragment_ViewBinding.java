/*
 * Binds the views of an IntroduceFragment layout to that fragment's fields and later clears them.
 * The constructor looks up fourteen views by id inside the given root view and assigns each one to
 * the matching fragment field. unbind drops its own reference first and then nulls the same
 * fields. The constructor must run before unbind, and unbind can succeed only once.
 */
package com.syrerel.teenager.systemlesson.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.benmei.parallaxheaderviewpager.NotifyingScrollView;
import com.syrerel.teenager.R;

public class IntroduceFragment_ViewBinding implements Unbinder {
  /**
   * Lets unbind reach the fragment's fields; a null here marks the bindings as already cleared.
   */
  private IntroduceFragment target;

  @UiThread
  public IntroduceFragment_ViewBinding(IntroduceFragment target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.teacherV = Utils.findRequiredViewAsType(source, R.id.teacher_v, "field 'teacherV'", ImageView.class);
    target.teacherName = Utils.findRequiredViewAsType(source, R.id.teacher_name, "field 'teacherName'", TextView.class);
    target.teachTime = Utils.findRequiredViewAsType(source, R.id.teach_time, "field 'teachTime'", TextView.class);
    target.tvListenPerson = Utils.findRequiredViewAsType(source, R.id.tv_listen_person, "field 'tvListenPerson'", TextView.class);
    target.rlTeacherInfo = Utils.findRequiredViewAsType(source, R.id.rl_teacher_info, "field 'rlTeacherInfo'", RelativeLayout.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.llA = Utils.findRequiredViewAsType(source, R.id.ll_a, "field 'llA'", LinearLayout.class);
    // divider2 is bound as a plain View, so no type check is made for it.
    target.divider2 = Utils.findRequiredView(source, R.id.divider2, "field 'divider2'");
    target.toscoreRbNum = Utils.findRequiredViewAsType(source, R.id.toscore_rb_num, "field 'toscoreRbNum'", RatingBar.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.llTocomment = Utils.findRequiredViewAsType(source, R.id.ll_tocomment, "field 'llTocomment'", LinearLayout.class);
    target.webInfo = Utils.findRequiredViewAsType(source, R.id.web_Info, "field 'webInfo'", WebView.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", NotifyingScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The fragment is copied to a local and the field is nulled before the views are cleared, so a
    // second unbind throws instead of clearing again.
    IntroduceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the old view tree once that tree is
    // released.
    target.tvTitle = null;
    target.teacherV = null;
    target.teacherName = null;
    target.teachTime = null;
    target.tvListenPerson = null;
    target.rlTeacherInfo = null;
    target.tvScore = null;
    target.llA = null;
    target.divider2 = null;
    target.toscoreRbNum = null;
    target.tvComment = null;
    target.llTocomment = null;
    target.webInfo = null;
    target.scrollview = null;
  }
}
